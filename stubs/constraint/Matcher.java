// Stand-in for the work library's constraint controller: a value is constrained when it equals the constrained value.
package constraint;

import java.util.Objects;

public final class Matcher {
    private final Object constrained;
    private final int reason;

    public Matcher(Object constrained, int reason) {
        this.constrained = constrained;
        this.reason = reason;
    }

    public boolean matches(Object value) {
        return Objects.equals(constrained, value);
    }

    public int reason() {
        return reason;
    }
}

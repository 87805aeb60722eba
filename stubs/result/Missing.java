// Stand-in for the work library's ConstraintsMet: no constraint holds the work back.
package result;

public final class Missing implements Result {
    public static final Missing INSTANCE = new Missing();

    private Missing() {
    }
}

// Stand-in for the media player's locale-independent upper-casing.
package collect;

import java.util.Locale;

public final class Chars {
    public static String toUpperCase(String text) {
        return text == null ? null : text.toUpperCase(Locale.US);
    }
}

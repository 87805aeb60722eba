// Stand-in for the Kotlin compiler's outlined string concatenation.
package runtime;

public final class Strings {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}

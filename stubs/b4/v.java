// Stand-in for the Kotlin compiler's outlined string concatenation.
package b4;

public final class v {
    public static String m(String a, String b, String c) {
        return a + b + c;
    }
}

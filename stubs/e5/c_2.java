// Stand-in for Gson's ReflectionHelper: a is its record helper, which Gson keeps private.
package e5;

public final class c_2 {
    public static final j4.g_2 a = new j4.g_2();
}

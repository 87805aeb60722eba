// Stand-in for the work library's prune step: drops the manager's finished work.
package k4;

public final class d_2 {
    public static void a(c4.q_2 manager) {
        manager.a.values().removeIf(Boolean::booleanValue);
    }
}

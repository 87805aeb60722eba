// Stand-in for the work library's prune step: drops the manager's finished work.
package ops;

public final class WorkPruner {
    public static void pruneWork(workcore.WorkRecords records) {
        records.finished.values().removeIf(Boolean::booleanValue);
    }
}

// Stand-in for the work library's CancelWorkRunnable: marks unfinished work cancelled.
package ops;

public final class WorkCanceller {
    public static void cancelWork(workcore.WorkContext context, String id) {
        context.workDatabase.sqlite.execSQL(
            "UPDATE WorkSpec SET state = 5 WHERE id = ? AND state NOT IN (2, 3, 5)", new Object[] {id});
    }
}

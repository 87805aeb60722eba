// Stand-in for Room's invalidation tracker: the database's table registry and its LiveData container.
package persist;

import androidx.work.impl.WorkDatabase;

public final class SqlHelper {
    public final WorkDatabase tableRegistry;
    public final control.Controller liveDataContainer = new control.Controller();

    public SqlHelper(WorkDatabase database) {
        tableRegistry = database;
        liveDataContainer.subject = database;
    }
}

// Stand-in for Room's invalidation tracker: the database's table registry, its LiveData container, and observers
// run when one of their tables changes (temporary triggers call back into the tracker).
package persist;

import androidx.work.impl.WorkDatabase;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SqlHelper {
    public final WorkDatabase tableRegistry;
    public final control.Controller liveDataContainer = new control.Controller();
    private final Map<String, List<Runnable>> observers = new ConcurrentHashMap<>();

    public SqlHelper(WorkDatabase database) {
        tableRegistry = database;
        liveDataContainer.subject = database;
    }

    public void addObserver(String[] tables, Runnable observer) {
        for (String table : tables) {
            observers.computeIfAbsent(table.toLowerCase(Locale.ROOT), this::track).add(observer);
        }
    }

    private List<Runnable> track(String table) {
        String changed = "room_table_changed_" + table;
        // Unlike Room, whose triggers only flag the table for a later check, these triggers run
        // the observers inside the changing statement.
        tableRegistry.sqlite.setCustomScalarFunction(changed, ignored -> {
            observers.getOrDefault(table, List.of()).forEach(Runnable::run);
            return null;
        });
        for (String op : new String[] {"INSERT", "UPDATE", "DELETE"}) {
            tableRegistry.sqlite.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `" + changed + "_" + op + "` AFTER " + op
                + " ON `" + table + "` BEGIN SELECT " + changed + "(NULL); END");
        }
        return new CopyOnWriteArrayList<>();
    }
}

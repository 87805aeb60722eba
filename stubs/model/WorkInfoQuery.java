// Stand-in for the work library's work-info query for a tag: rows of id, state and tags.
package model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

public final class WorkInfoQuery implements Function<SQLiteDatabase, Object> {
    private final String tag;

    /**
     * The store and kind are ignored here, and the work library's query also reads output,
     * progress and run attempt count.
     */
    public WorkInfoQuery(String tag, WorkSpecStore store, int kind) {
        this.tag = tag;
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        List<Object[]> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery(
                "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM worktag WHERE tag = ?)", new String[] {tag})) {
            while (c.moveToNext()) {
                Set<String> tags = new TreeSet<>();
                try (Cursor t = db.rawQuery("SELECT tag FROM worktag WHERE work_spec_id = ?", new String[] {c.getString(0)})) {
                    while (t.moveToNext()) {
                        tags.add(t.getString(0));
                    }
                }
                rows.add(new Object[] {c.getString(0), c.getInt(1), tags});
            }
        }
        return rows;
    }
}

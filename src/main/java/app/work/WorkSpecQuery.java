package app.work;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

// The work spec query of kind 10: the ids of unfinished work (not succeeded, failed or cancelled).
public final class WorkSpecQuery implements Function<SQLiteDatabase, Object> {
    public WorkSpecQuery(int kind) {
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)", null)) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }
}

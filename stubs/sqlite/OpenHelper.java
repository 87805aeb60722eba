// Stand-in for the SQLite support library's framework OpenHelper: creates the schema through the
// callback, keeps the open database in its reference holder, and with data loss allowed deletes
// an unopenable database and opens it afresh.
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.function.Consumer;

public final class OpenHelper extends SQLiteOpenHelper {
    private final Context context;
    private final DBRefHolder ref;
    private final Consumer<SQLiteDatabase> onCreate;
    private final boolean allowDataLoss;

    public OpenHelper(Context context, String name, DBRefHolder ref, Consumer<SQLiteDatabase> onCreate, boolean allowDataLoss) {
        super(context, name, null, 1);
        this.context = context;
        this.ref = ref;
        this.onCreate = onCreate;
        this.allowDataLoss = allowDataLoss;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreate.accept(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException("No upgrade from version " + oldVersion + " to " + newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        ref.db = db;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        try {
            return super.getWritableDatabase();
        } catch (SQLiteException e) {
            if (!allowDataLoss || getDatabaseName() == null) {
                throw e;
            }
            context.deleteDatabase(getDatabaseName());
            return super.getWritableDatabase();
        }
    }
}

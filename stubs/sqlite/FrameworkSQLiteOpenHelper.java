// Stand-in for the SQLite support library's framework open helper: the settings its lazily made
// helper is built from (context, name, create callback, no-backup flag, data-loss recovery, WAL).
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.util.function.Consumer;

public final class FrameworkSQLiteOpenHelper {
    public final Context context;
    public final String name;
    public final Consumer<SQLiteDatabase> callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    public final boolean writeAheadLoggingEnabled;

    public FrameworkSQLiteOpenHelper(Context context, String name, Consumer<SQLiteDatabase> callback,
            boolean useNoBackupDirectory, boolean allowDataLossOnRecovery, boolean writeAheadLoggingEnabled) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        this.writeAheadLoggingEnabled = writeAheadLoggingEnabled;
    }
}

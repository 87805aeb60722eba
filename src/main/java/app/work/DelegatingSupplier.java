package app.work;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.Worker;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind selects which wrapped callback invoke() runs.
public final class DelegatingSupplier implements Function0<Object> {
    /**
     * Selects the branch that invoke() runs; each branch casts target to the type that branch expects.
     */
    public final int kind;
    public final Object target;

    public DelegatingSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((Worker) this.target).doWork();
            case 1:
                ops.WorkPruner.pruneWork((workcore.WorkRecords) this.target);
                return Unit.INSTANCE;
            case 2:
                persist.RoomDatabase database = ((persist.InvalidationTracker) this.target).database;
                // FALSE only when inCompatibilityMode() holds and isOpenInternal() does not; every
                // other combination gives TRUE.
                return database.inCompatibilityMode() && !database.isOpenInternal() ? Boolean.FALSE : Boolean.TRUE;
            case 3:
                // ":memory:" is the SQLite name for a database held in memory rather than in a
                // file.
                return ((sqlite.AndroidSQLiteDriver) this.target).open(":memory:");
            case 4:
                ((Function0<?>) this.target).invoke();
                return Unit.INSTANCE;
            case 5: {
                sqlite.FrameworkSQLiteOpenHelper config = (sqlite.FrameworkSQLiteOpenHelper) this.target;
                String name = config.name;
                SQLiteOpenHelper helper;
                // Only a named database with useNoBackupDirectory set gets an absolute path;
                // otherwise name, which may be null, is passed as it is.
                if (name != null && config.useNoBackupDirectory) {
                    // The database file lives in the no-backup directory.
                    File noBackupFilesDir = config.context.getNoBackupFilesDir();
                    // requireNonNull makes a missing directory fail here with
                    // NullPointerException.
                    File file = new File(Objects.requireNonNull(noBackupFilesDir), name);
                    helper = new sqlite.OpenHelper(config.context, file.getAbsolutePath(), new sqlite.DBRefHolder(15), config.callback, config.allowDataLossOnRecovery);
                } else {
                    helper = new sqlite.OpenHelper(config.context, config.name, new sqlite.DBRefHolder(15), config.callback, config.allowDataLossOnRecovery);
                }
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            }
            case 6:
                share.Share it = (share.Share) this.target;
                // The activity is preferred; context is used only when activity is null.
                Context ctx = it.activity;
                if (ctx == null) {
                    ctx = it.context;
                }

                return ctx.getPackageName() + ".flutter.share_provider";
            default:
                BackgroundWorker worker = (BackgroundWorker) this.target;
                // Failure is reported only when isStopped() returns false.
                if (!worker.isStopped()) {
                    BackgroundWorker.stopEngine(worker, new Failure(), 0, 4);
                }

                return Unit.INSTANCE;
        }
    }
}

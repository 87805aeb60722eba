package app.work;

import android.app.Activity;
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
                return ((Worker) this.target).e();
            case 1:
                k4.d_2.a((c4.q_2) this.target);
                return Unit.INSTANCE;
            case 2:
                d3.x_2 state = ((d3.i_2) this.target).a;
                // FALSE only when k() holds and n() does not; every other combination gives TRUE.
                return state.k() && !state.n() ? Boolean.FALSE : Boolean.TRUE;
            case 3:
                // ":memory:" is the SQLite name for a database held in memory rather than in a
                // file.
                return ((a2.c_2) this.target).f(":memory:");
            case 4:
                ((Function0<?>) this.target).invoke();
                return Unit.INSTANCE;
            case 5: {
                m3.h_2 config = (m3.h_2) this.target;
                String name = config.q;
                SQLiteOpenHelper helper;
                // Only a named database with s set gets an absolute path; otherwise q, which may
                // be null, is passed as it is.
                if (name != null && config.s) {
                    // The database file lives in the no-backup directory.
                    File noBackupFilesDir = config.p.getNoBackupFilesDir();
                    // requireNonNull makes a missing directory fail here with
                    // NullPointerException.
                    File file = new File(Objects.requireNonNull(noBackupFilesDir), name);
                    helper = new m3.g_2(config.p, file.getAbsolutePath(), new g3.e_2(15), config.r, config.t);
                } else {
                    helper = new m3.g_2(config.p, config.q, new g3.e_2(15), config.r, config.t);
                }
                helper.setWriteAheadLoggingEnabled(config.v);
                return helper;
            }
            case 6:
                i.g0_2 it = (i.g0_2) this.target;
                // The Activity in b is preferred; a is used only when b is null.
                Context ctx = (Activity) it.b;
                if (ctx == null) {
                    ctx = (Context) it.a;
                }

                return ctx.getPackageName() + ".flutter.share_provider";
            default:
                BackgroundWorker worker = (BackgroundWorker) this.target;
                // Failure is reported only when b() returns false.
                if (!worker.b()) {
                    BackgroundWorker.e(worker, new Failure(), 0, 4);
                }

                return Unit.INSTANCE;
        }
    }
}

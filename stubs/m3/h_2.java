// Stand-in for the SQLite support library's framework open helper: the settings its lazily made
// helper is built from (context, name, create callback, no-backup flag, data-loss recovery, WAL).
package m3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.util.function.Consumer;

public final class h_2 {
    public final Context p;
    public final String q;
    public final Consumer<SQLiteDatabase> r;
    public final boolean s;
    public final boolean t;
    public final boolean v;

    public h_2(Context p, String q, Consumer<SQLiteDatabase> r, boolean s, boolean t, boolean v) {
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.v = v;
    }
}

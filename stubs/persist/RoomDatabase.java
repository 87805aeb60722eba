// Stand-in for Room's RoomDatabase as its invalidation tracker reads it: whether it runs in compatibility mode and
// whether it is open.
package persist;

public final class RoomDatabase {
    public boolean compatibilityMode;
    public boolean openInternal;

    public boolean inCompatibilityMode() {
        return compatibilityMode;
    }

    public boolean isOpenInternal() {
        return openInternal;
    }
}

// Stand-in for Room's InvalidationTracker as its refresh check reads it: the database it tracks.
package persist;

public final class InvalidationTracker {
    public final RoomDatabase database;

    public InvalidationTracker(RoomDatabase database) {
        this.database = database;
    }
}

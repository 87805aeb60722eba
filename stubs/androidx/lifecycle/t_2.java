// Stand-in for the lifecycle library's MediatorLiveData: its sources (l) are observed while it is active.
package androidx.lifecycle;

public final class t_2 extends LiveData {
    public collection.LinkedMap l;

    @Override
    protected void onActive() {
        for (collection.LinkedEntry e = l.start; e != null; e = e.next) {
            ((s_2) e.value).plug();
        }
    }
}

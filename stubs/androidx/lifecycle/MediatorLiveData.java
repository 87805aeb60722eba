// Stand-in for the lifecycle library's MediatorLiveData: its sources are observed while it is active.
package androidx.lifecycle;

public final class MediatorLiveData extends LiveData {
    public collection.LinkedMap sources;

    @Override
    protected void onActive() {
        for (collection.LinkedEntry e = sources.start; e != null; e = e.next) {
            ((MediatorSource) e.value).plug();
        }
    }
}

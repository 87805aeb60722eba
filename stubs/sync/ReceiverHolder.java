// Stand-in for the media player's becoming-noisy manager: its context, its receiver and whether it is on.
package sync;

public final class ReceiverHolder {
    public final Object context;
    public Object receiver;
    public boolean enabled;

    public ReceiverHolder(Object context) {
        this.context = context;
    }
}

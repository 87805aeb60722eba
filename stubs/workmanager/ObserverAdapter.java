// Stand-in for the work manager plugin's observer: hands each value to its callback.
package workmanager;

import java.util.function.Consumer;

public final class ObserverAdapter implements Consumer<Object> {
    private final model.NamedCallback callback;

    public ObserverAdapter(model.NamedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        callback.accept(value);
    }
}

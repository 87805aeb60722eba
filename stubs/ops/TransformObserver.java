// Stand-in for the work library's deduplicating mapper: maps each input on the executor and posts changed outputs.
package ops;

import androidx.lifecycle.MediatorLiveData;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class TransformObserver implements Consumer<Object> {
    private final Executor executor;
    private final Object lock;
    private final androidx.arch.core.util.Function mapper;
    private final MediatorLiveData output;
    private Object current;

    public TransformObserver(Executor executor, Object lock, androidx.arch.core.util.Function mapper, MediatorLiveData output) {
        this.executor = executor;
        this.lock = lock;
        this.mapper = mapper;
        this.output = output;
    }

    @Override
    public void accept(Object input) {
        executor.execute(() -> {
            synchronized (lock) {
                Object next = mapper.apply(input);
                if (current == null ? next != null : !current.equals(next)) {
                    current = next;
                    output.postValue(next);
                }
            }
        });
    }
}

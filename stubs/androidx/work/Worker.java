// Stand-in for the work library's Worker: doWork() does the worker's work.
package androidx.work;

import java.util.function.Supplier;

public class Worker {
    private final Supplier<Object> work;

    public Worker(Supplier<Object> work) {
        this.work = work;
    }

    public Object doWork() {
        return work.get();
    }
}

// Stand-in for the work library's WorkerParameters: the worker's input data, read as inputData and b.
package androidx.work;

import app.work.j_2;

public final class WorkerParameters {
    public final j_2 inputData;
    public final j_2 b;

    public WorkerParameters(j_2 inputData) {
        this.inputData = inputData;
        this.b = inputData;
    }
}

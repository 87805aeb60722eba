// Stand-in for the work library's WorkerParameters: the worker's input data.
package androidx.work;

import app.work.Data;

public final class WorkerParameters {
    public final Data inputData;

    public WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }
}

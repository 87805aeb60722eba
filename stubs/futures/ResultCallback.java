// Stand-in for the work library's completer of a worker's result.
package futures;

public interface ResultCallback {
    void onResult(app.work.WorkerResult result);
}

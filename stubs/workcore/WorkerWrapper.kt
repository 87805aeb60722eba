// Stand-in for the work library's worker wrapper: the work spec, the app context and its executors (one runs on the
// main thread).
package workcore

import android.content.Context

class WorkerWrapper(val workSpec: model.WorkSpec, val appContext: Context, val executors: Executors) {
    class Executors(val mainThreadExecutor: MainThreadExecutor)
}

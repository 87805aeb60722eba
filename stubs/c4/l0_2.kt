// Stand-in for the work library's worker wrapper: the work spec, the app context and its executors (t runs on the
// main thread).
package c4

import android.content.Context

class l0_2(val a_3: model.WorkSpec, val b: Context, val d: Executors) {
    class Executors(val t: w.a_2)
}

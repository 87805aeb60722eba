// Stand-in for the work library's work spec: the worker's class name c, whether it is important (q), constraints j.
package j4

class r_2(val c: String, val q: Boolean, val j: app.work.Constraints?)

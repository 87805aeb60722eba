// Stand-in for the collector that hands each constraint state of spec q to listener p.
package f4

class n_2(k: Int, val p: h_2, val q: Any) : flow.Collector {
    override suspend fun emit(value: Any?) = p.a(q, value!!)
}

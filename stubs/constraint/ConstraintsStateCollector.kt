// Stand-in for the collector that hands each constraint state of spec to listener.
package constraint

class ConstraintsStateCollector(k: Int, val listener: OnConstraintsStateChangedListener, val spec: Any) : flow.Collector {
    override suspend fun emit(value: Any?) = listener.onConstraintsStateChanged(spec, value!!)
}

// Stand-in for the work library's constraints tracker: track(spec) is the flow of the spec's network constraint state.
package constraint

class WorkConstraintsTracker(val controller: NetworkRequestConstraintController) {
    fun track(spec: model.WorkSpec) = controller.track(spec.constraints!!)
}

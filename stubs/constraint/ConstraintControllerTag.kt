// Stand-in for the network-request constraint controller's log tag.
package constraint

object ConstraintControllerTag {
    val TAG = app.work.Logger.tagWithPrefix("NetworkRequestConstraintController")
}

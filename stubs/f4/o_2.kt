// Stand-in for the network-request constraint controller's log tag.
package f4

object o_2 {
    val a = app.work.Logger.tagWithPrefix("NetworkRequestConstraintController")
}

// Stand-in for the work library's ConstraintsMet state.
package f4

object a_2 {
    val a get() = this
}

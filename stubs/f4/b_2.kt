// Stand-in for the work library's ConstraintsNotMet state with its stop reason a.
package f4

data class b_2(val a: Int)

// Stand-in for the work library's constraints tracker: g(spec) is the flow of the spec's network constraint state.
package f4

class m_2(val p: f_2) {
    fun g(spec: j4.r_2) = p.a(spec.j!!)
}

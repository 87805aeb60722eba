// Stand-in for kotlinx.coroutines' throwing collector: every emit throws p.
package n8

class b0_2(val p: Throwable) : h_2 {
    override suspend fun emit(value: Any?) = throw p
}

// Stand-in for kotlinx.coroutines' Dispatchers: a is Dispatchers.Default.
package k8

object e0_2 {
    val a: kotlin.coroutines.CoroutineContext = kotlinx.coroutines.Dispatchers.Default
}

// Stand-in for Kotlin's ContinuationInterceptor key under its generated name.
package u7

object d_2 {
    val p = kotlin.coroutines.ContinuationInterceptor
}

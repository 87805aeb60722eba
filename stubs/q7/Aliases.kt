// Stand-in name for Kotlin's Result failure box as the code names it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package q7

typealias g_2 = kotlin.Result.Failure

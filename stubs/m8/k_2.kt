// Stand-in for kotlinx.coroutines' failed channel result (the channel was full).
package m8

open class k_2

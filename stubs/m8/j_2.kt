// Stand-in for kotlinx.coroutines' closed channel result; a is the cause the channel was closed with.
package m8

class j_2(val a: Throwable?) : k_2()

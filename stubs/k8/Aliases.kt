// Stand-in names for kotlinx.coroutines' CoroutineScope, Job, CoroutineDispatcher and CoroutineStart as the code names them.
package k8

typealias u_2 = kotlinx.coroutines.CoroutineScope
typealias h1_2 = kotlinx.coroutines.Job
typealias r_2 = kotlinx.coroutines.CoroutineDispatcher
typealias v = kotlinx.coroutines.CoroutineStart

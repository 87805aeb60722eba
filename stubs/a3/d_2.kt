// Stand-in for a direct executor: runs each task on the calling thread.
package a3

class d_2(k: Int) : java.util.concurrent.Executor {
    override fun execute(task: Runnable) = task.run()
}

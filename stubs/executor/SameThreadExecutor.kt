// Stand-in for a direct executor: runs each task on the calling thread.
package executor

class SameThreadExecutor(k: Int) : java.util.concurrent.Executor {
    override fun execute(task: Runnable) = task.run()
}

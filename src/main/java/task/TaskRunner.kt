package task

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Runs work on a worker thread, posts work to the main thread, or submits work for a Future.
 */
object TaskRunner {
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(task: () -> Unit) {
        executor.execute(task)
    }

    fun post(task: () -> Unit) {
        mainHandler.post(task)
    }

    fun <T> submit(task: () -> T): Future<T> = executor.submit(Callable { task() })
}

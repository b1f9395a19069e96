/*
 * Hands out one shared fixed pool of five threads whose two-slot queue drops its oldest waiting
 * task when a new one overflows it.
 */
package app.mcn

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ExecutorHolder {

    private val EXECUTOR = ThreadPoolExecutor(
        5,
        5,
        0,
        TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable>(2),
        ThreadPoolExecutor.DiscardOldestPolicy())

    fun getExecutor(): ThreadPoolExecutor {
        return EXECUTOR
    }
}

/*
 * Turns the index into a coroutine dispatcher: d asks the container for the entry keyed by one of
 * four r4 classes paired with Executor, casts it to Executor and wraps it. The companion keeps one
 * shared instance per index.
 */
package app.executors

import D.e_2
import kotlinx.coroutines.asCoroutineDispatcher
import s4.d_2
import s4.n_2
import java.util.concurrent.Executor

class ExecutorProvider(
        @JvmField val index: Int,
    ) : d_2 {
        override fun d(container: e_2): Any {
            // Any index other than 0, 1 or 2, negatives included, falls through to the r4.d_2 key.
            val executor =
                when (index) {
                    0 -> container.e(n_2(r4.a_2::class.java, Executor::class.java))
                    1 -> container.e(n_2(r4.c_2::class.java, Executor::class.java))
                    2 -> container.e(n_2(r4.b_2::class.java, Executor::class.java))
                    else -> container.e(n_2(r4.d_2::class.java, Executor::class.java))
                } as Executor

            return executor.asCoroutineDispatcher()
        }

        companion object {
            @JvmField val primaryExecutor = ExecutorProvider(0)
            @JvmField val secondaryExecutor = ExecutorProvider(1)
            @JvmField val tertiaryExecutor = ExecutorProvider(2)
            @JvmField val fallbackExecutor = ExecutorProvider(3)
        }
    }

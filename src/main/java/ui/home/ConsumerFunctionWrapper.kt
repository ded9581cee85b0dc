/*
 * Adapts a one-argument function into an Observer that calls it on each change; equals and
 * hashCode follow the wrapped function, so two wrappers of one function compare equal.
 */
package ui.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ConsumerFunctionWrapper<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}

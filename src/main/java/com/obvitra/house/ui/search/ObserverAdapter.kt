package com.obvitra.house.ui.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapper around a function; two adapters are equal when they wrap the same function.
internal class ObserverAdapter<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    public override fun onChanged(value: T) {
        function.invoke(value)
    }

    public override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality goes by the wrapped function, so two wrappers of one function count as one
     * observer.
     */
    public override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    /**
     * Hashes the wrapped function so that the hash stays consistent with equals.
     */
    public override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

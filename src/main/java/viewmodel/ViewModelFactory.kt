/*
 * A view model factory whose category decides what each creation method returns. Route b sends
 * categories 0–2 to n_2.a and every other category, via the converted Java class, to c. Route c
 * returns c0_2() for category 2 and otherwise falls through to a. Route a builds the instance:
 * StoreViewModel for 0, m0_2(true) for 1, an exception for 2, and reflection for the rest.
 */
package viewmodel

import Q0.c_2
import androidx.datastore.preferences.protobuf.n_2
import androidx.fragment.app.m0_2
import androidx.lifecycle.c0_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.i0_2
import app.util2.AppHelpers
import kotlin.jvm.internal.e_2

// One factory type for several view models; category selects what gets created.
@Suppress("UNCHECKED_CAST")
open class ViewModelFactory(val category: Int) : i0_2 {

    /**
     * For categories 0 and 1 the requested modelClass is ignored and the fixed instance is cast
     * unchecked to T. Other categories need a public no-arg constructor; missing, abstract or
     * inaccessible constructors are rethrown as RuntimeException.
     */
    override fun <T : g0_2> a(modelClass: Class<T>): T {
        return when (category) {
            0 -> StoreViewModel() as T
            1 -> m0_2(true) as T
            2 -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            else -> {
                try {
                    modelClass.getDeclaredConstructor().newInstance()
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: java.lang.InstantiationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                }
            }
        }
    }

    /**
     * This route is final, so subclasses cannot change how categories 0–2 are handed to n_2.a.
     */
    final override fun <T : g0_2> b(modelClass: e_2, extras: c_2): T {
        return when (category) {
            0 -> n_2.a(this, modelClass, extras) as T
            1 -> n_2.a(this, modelClass, extras) as T
            2 -> n_2.a(this, modelClass, extras) as T
            else -> {
                return c(AppHelpers.getJavaClass(modelClass) as Class<T>, extras)
            }
        }
    }

    /**
     * The extras argument is never used; only category 2 bypasses a.
     */
    override fun <T : g0_2> c(modelClass: Class<T>, extras: c_2): T {
        return when (category) {
            0 -> a(modelClass)
            1 -> a(modelClass)
            2 -> c0_2() as T
            else -> {
                a(modelClass)
            }
        }
    }

    companion object {

        @JvmField
        var sharedInstance: ViewModelFactory? = null

    }
}

/*
 * Property delegate that holds one value: each write first asks beforeChange, which may veto it,
 * and only a write that is kept reaches afterChange along with the old value.
 */
package app.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(initialValue: Any?) : ReadWriteProperty<Any?, Any?> {

    private var value: Any? = initialValue

    open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean = true

    abstract fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // A false result drops the write, so the stored value stays put and afterChange is not
        // called.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}

/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, on first use of the object, and
 * exposes it in addSuppressedMethod, which stays null if no public method matches that name and
 * single Throwable parameter.
 */
package util.throwable

import java.lang.reflect.Method

object ThrowableUtils {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        var addMethod: Method? = null
        val methods = Throwable::class.java.methods
        
        for (method in methods) {
            if (method.name == "addSuppressed") {
                val paramTypes = method.parameterTypes
                if (paramTypes.size == 1 && paramTypes[0] == Throwable::class.java) {
                    addMethod = method
                    break
                }
            }
        }
        
        addSuppressedMethod = addMethod

        // The lookup result is not stored.
        for (method in methods) {
            if (method.name == "getSuppressed") {
                break
            }
        }
    }
}

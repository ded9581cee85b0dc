package app.callbacks

/**
 * Routes a result by type: to a listener, to one receiver, or to all callbacks waiting under a
 * key.
 */
class CallbackDispatcher : v0.a_2 {

    var target: Any? = null
    val type: Int

    constructor() {
        type = 0
    }

    constructor(`object`: Any?, type: Int) {
        this.type = type
        target = `object`
    }

    override fun accept(result: Any?) {
        when (type) {
            // Forwards to the listener set on this dispatcher.
            0 -> {
                // Type 0 throws if no listener was given.
                val listener = target as v0.a_2? ?: throw NullPointerException("Listener is not set.")
                listener.accept(result)
            }

            // Delivers to a single callback, substituting a failure result for null.
            1 -> {
                val lr = result as t0.g_2?
                val receiver = target as g6.d_2?
                receiver!!.w(lr ?: t0.g_2(-3))
            }


            // Hands the result to all callbacks pending under the key and removes them.
            else -> {
                val lr = result as t0.g_2?
                val callbacks: ArrayList<v0.a_2>
                // Take and remove under the lock, so each pending list is delivered once.
                // Callbacks run outside the lock.
                synchronized(t0.h_2.c) {
                    callbacks =
                        t0.h_2.d.get(target as String?) as ArrayList<v0.a_2>? ?: return@accept
                    t0.h_2.d.remove(target as String?)
                }

                for (i in callbacks.indices) {
                    callbacks[i].accept(lr)
                }
            }
        }
    }
}

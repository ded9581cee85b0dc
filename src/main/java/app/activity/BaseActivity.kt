/*
 * Base activity that sends each key event to a decor-view check first and goes on only when that
 * check returns false. It exposes the platform's own dispatchKeyEvent through
 * dispatchKeyEventSuper, so code that is handed this activity as a KeyEventDispatchTarget can
 * reach the default dispatch without re-entering the override.
 */
package app.activity

import android.os.Bundle
import android.view.KeyEvent
import keyevent.KeyEventDispatchTarget

abstract class BaseActivity : android.app.Activity(), androidx.lifecycle.y_2, KeyEventDispatchTarget {
    @JvmField
    val stateRegistry = androidx.lifecycle.A_2(this)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val decorView = window.decorView
        // The || short-circuits, so the second helper runs only when the first returns false; the
        // activity is passed both as the Activity and as the KeyEventDispatchTarget.
        return com.bumptech.glide.c_2.e(decorView, event) ||
            com.bumptech.glide.c_2.f(this, decorView, this, event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val decorView = window.decorView
        return com.bumptech.glide.c_2.e(decorView, event) ||
            super.dispatchKeyShortcutEvent(event)
    }

    final override fun dispatchKeyEventSuper(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        androidx.lifecycle.W_2.b
        androidx.lifecycle.U_2.b(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        stateRegistry.h()
        super.onSaveInstanceState(outState)
    }
}

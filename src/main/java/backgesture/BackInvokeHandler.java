/*
 * Platform back-invoked callback that dispatches on kind to one of four target types: 0 a
 * BackCallback, 1 a Function0, 2 a MaterialBackHandler, and any other value a Runnable.
 */
package backgesture;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

import com.google.android.material.motion.MaterialBackHandler;

public final class BackInvokeHandler implements OnBackInvokedCallback {
    public final int kind;
    /**
     * Must agree with kind, because each branch casts target to its type; a mismatch throws
     * ClassCastException when back is invoked.
     */
    public final Object target;

    public BackInvokeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((BackCallback) this.target).onBackInvoked();
                return;
            case 1:
                ((Function0) this.target).invoke();
                return;
            case 2:
                ((MaterialBackHandler) this.target).handleBackInvoked();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}

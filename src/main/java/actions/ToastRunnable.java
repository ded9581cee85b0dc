/*
 * Runnable that shows a short "location is not recognized" toast through the static AppClass
 * application context. LocationFetchCoroutine posts ToastRunnable(0) to the UI thread when its
 * lookup call throws.
 */
package actions;

import android.content.Context;
import android.widget.Toast;

import com.soltezo.finder.planner.gss.ui.base.AppClass;

public final class ToastRunnable implements Runnable {
    public final int type;

    /**
     * type chooses the action in run(): 0 to 2 show the same toast, and others do nothing
     * visible.
     */
    public ToastRunnable(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        // Cases 0, 1 and 2 are identical, and each returns after the toast; case 4 and default
        // both break and do nothing.
        switch (this.type) {
            case 0: {
                // The context is read when run executes, not at construction, so a context set
                // after this runnable was built is still used.
                Context context = AppClass.appContext;
                // No toast when the app context has not been set yet.
                if (context != null) {
                    Toast.makeText(context, "Location is not recognized by system", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                Context context = AppClass.appContext;
                if (context != null) {
                    Toast.makeText(context, "Location is not recognized by system", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                Context context = AppClass.appContext;
                if (context != null) {
                    Toast.makeText(context, "Location is not recognized by system", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 4:
                break;
            default:
                break;
        }
    }
}

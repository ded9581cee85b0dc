/*
 * Runnable that logs a list under the tag cvv and passes it to a PlaceLocationHandler. The mode
 * field picks a switch branch, but every mode, including unlisted ones, takes the same
 * log-then-invoke path.
 */
package actions;

import android.util.Log;

import java.util.List;

import app.search.PlaceLocationHandler;

public final class BindDataRunnable implements Runnable {
    public final int mode;
    public final List items;
    public final PlaceLocationHandler callback;


    /**
     * Stores the list reference as given, and run passes that same object to the callback.
     */
    public BindDataRunnable(List list, PlaceLocationHandler cb, int mode) {
        this.mode = mode;
        this.items = list;
        this.callback = cb;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        List s = this.items;
        switch (currentMode) {
            case 0:
                Log.d("cvv", "bindData: " + s);
                this.callback.invoke(s);
                break;
            default:
                Log.d("cvv", "bindData: " + s);
                this.callback.invoke(s);
        }
    }
}

/*
 * Contract for a popup that can be shown, dismissed and queried.
 */
package app.menu;

import n.o0_2;

public interface B_2 {
    void show();

    void dismiss();

    boolean a();

    o0_2 h();
}

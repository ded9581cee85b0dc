/*
 * Menu popup that lists the items of an l_2 menu in an F0_2 drop-down anchored to a view. The
 * constructor builds the adapter d from the menu, computes the width limit f and hands itself and
 * the context to menu.b. show attaches listener i to the anchor's ViewTreeObserver and listener j
 * to the anchor, measures the content width once, can add a disabled title header and shows the
 * popup. onDismiss removes those listeners and notifies the menu and the dismiss listener k. A
 * dismissed instance cannot be shown again, and k opens a submenu as a v_2 popup at the same
 * anchor.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import n.F0_2;
import n.o0_2;

public final class StandardMenuPopup extends t_2 implements PopupWindow.OnDismissListener, View.OnKeyListener {
    public u_2 k;
    public View l;
    public View m_3;
    public w_2 n;
    public final Context b;
    public int l0 = 0;
    public boolean X;
    public final l_2 c;
    public final i d;
    public final int f;
    public final boolean e;
    public final int g;
    public final F0_2 h;
    public boolean Y;
    public boolean m0;
    public int Z;
    public ViewTreeObserver o;

    public StandardMenuPopup(int defStyleAttr, Context context, View anchor, l_2 menu, boolean overflowOnly) {
        this.i = new d_2(this, 1);
        this.j = new b4.m_2(this, 2);
        this.b = context;
        this.c = menu;
        this.e = overflowOnly;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.d = new i(menu, layoutInflater, overflowOnly, 2131558419);
        this.g = defStyleAttr;
        Resources res = context.getResources();
        // The width limit is the larger of half the screen width and a dimension resource: a 1080
        // px wide screen gives 540, and a 600 px dimension then makes f 600.
        this.f = Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(2131165967));
        this.l = anchor;
        this.h = new F0_2(context, null, defStyleAttr);
        menu.b(this, context);
    }

    @Override
    public final boolean a() {
        // Counts as showing only while the PopupWindow is visible and onDismiss has not yet set X.
        return !X && h.s0.isShowing();
    }

    @Override
    public final void b(l_2 menu, boolean allMenusAreClosing) {
        // Close events for any other menu are ignored.
        if (menu != this.c) {
            return;
        }
        dismiss();
        w_2 callback = this.n;
        if (callback != null) {
            callback.b(menu, allMenusAreClosing);
        }
    }

    @Override
    public final void c(boolean cleared) {
        // Clearing Y makes the next show measure the content width again, because the items may
        // have changed.
        Y = false;
        i adapter = this.d;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void dismiss() {
        if (a()) {
            h.dismiss();
        }
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final void m(l_2 menu) {
    }

    @Override
    public final void f(w_2 callback) {
        this.n = callback;
    }

    @Override
    public final void onDismiss() {
        // X stays true for good, so any later call to show throws IllegalStateException.
        X = true;
        c.c(true);
        if (o != null) {
            // A ViewTreeObserver can stop being alive, so a current one is fetched from the anchor
            // before the listener is removed.
            if (!o.isAlive()) {
                o = m_3.getViewTreeObserver();
            }
            o.removeGlobalOnLayoutListener(i);
            o = null;
        }
        m_3.removeOnAttachStateChangeListener(j);
        u_2 menuDismissListener = k;
        if (menuDismissListener != null) {
            menuDismissListener.onDismiss();
        }
    }

    @Override
    public final void g(Parcelable state) {
    }

    @Override
    public final Parcelable j() {
        return null;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Action 1 is ACTION_UP and key 82 is KEYCODE_MENU, so releasing the Menu key closes the
        // popup and consumes the event.
        if (event.getAction() == 1 && keyCode == 82) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public final void p(boolean forceShow) {
        d.c = forceShow;
    }

    @Override
    public final void q(int gravity) {
        l0 = gravity;
    }

    @Override
    public final void r(int horizontalOffset) {
        h.f = horizontalOffset;
    }

    @Override
    public final void s(PopupWindow.OnDismissListener listener) {
        // The cast throws ClassCastException for any listener that is not a u_2.
        k = (u_2) listener;
    }

    @Override
    public final void o(View anchor) {
        this.l = anchor;
    }

    @Override
    public final void t(boolean showTitle) {
        this.m0 = showTitle;
    }

    @Override
    public final void u(int verticalOffset) {
        h.j(verticalOffset);
    }

    @Override
    public final void show() {
        if (!a()) {
            if (!X && l != null) {
                m_3 = l;
                F0_2 popupWindow = h;
                popupWindow.s0.setOnDismissListener(this);
                popupWindow.X = this;
                popupWindow.r0 = true;
                popupWindow.s0.setFocusable(true);
                View anchorView = this.m_3;
                // The global layout listener is added only when no observer is held, so showing
                // again does not register it twice, while the observer itself is always refreshed.
                boolean needsListener = o == null;
                o = anchorView.getViewTreeObserver();
                if (needsListener) {
                    o.addOnGlobalLayoutListener(i);
                }
                anchorView.addOnAttachStateChangeListener(j);
                popupWindow.o = anchorView;
                popupWindow.l = l0;
                // Measure the content width only once until the menu items change
                if (!Y) {
                    // Example: if the first show measures a width of 400, later shows reuse 400
                    // until c(...) clears Y.
                    Z = t_2.n(d, b, f);
                    Y = true;
                }
                popupWindow.p(Z);
                // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the soft keyboard does not
                // cover the list.
                popupWindow.s0.setInputMethodMode(2);
                Rect epicenterBounds = a;
                // The epicenter rect is copied, so later changes to field a do not affect this
                // popup.
                popupWindow.q0 = epicenterBounds != null ? new Rect(epicenterBounds) : null;
                popupWindow.show();
                // The list c is read only after this first show; the adapter is attached before
                // the second show at the end.
                o0_2 dropDownListView = popupWindow.c;
                dropDownListView.setOnKeyListener(this);
                // A header is added only when titles were requested through t and the menu has a
                // title m; it is disabled and cannot be selected.
                if (m0 && c.m != null) {
                    LayoutInflater layoutInflater = LayoutInflater.from(b);
                    FrameLayout titleItemView = (FrameLayout) layoutInflater.inflate(2131558418, dropDownListView, false);
                    TextView titleView = titleItemView.findViewById(android.R.id.title);
                    if (titleView != null) {
                        titleView.setText(c.m);
                    }
                    titleItemView.setEnabled(false);
                    dropDownListView.addHeaderView(titleItemView, null, false);
                }
                popupWindow.n(d);
                popupWindow.show();
                return;
            }
            // Reached only when the popup is not showing and either onDismiss has already run or
            // no anchor was set.
            throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
        }
    }

    @Override
    public final o0_2 h() {
        return h.c;
    }

    @Override
    public final boolean k(D_2 subMenu) {
        if (subMenu.hasVisibleItems()) {
            View anchor = m_3;
            Context context = this.b;
            boolean forceShowIcon = this.e;
            int defStyleAttr = this.g;
            v_2 subMenuPopup = new v_2(defStyleAttr, context, anchor, subMenu, forceShowIcon);
            subMenuPopup.h = this.n;
            x_2 presenter = subMenuPopup.i;
            if (presenter != null) {
                presenter.f(this.n);
            }
            boolean subMenuPopupsNotAllowed = v(subMenu);
            subMenuPopup.g = subMenuPopupsNotAllowed;
            t_2 menuPopupBase = subMenuPopup.i;
            if (menuPopupBase != null) {
                menuPopupBase.p(subMenuPopupsNotAllowed);
            }
            // The dismiss listener moves to the submenu popup and is cleared here, so this popup's
            // onDismiss no longer calls it.
            subMenuPopup.j = k;
            k = null;
            c.c(false);
            F0_2 popup = this.h;
            int horizOffset = popup.f;
            int absGravity = popup.m();
            // When the resolved horizontal gravity is RIGHT (5 after masking with 7), the anchor
            // width is added to the offset: an offset of 0 and a 200 px wide anchor give 200.
            if ((Gravity.getAbsoluteGravity(l0, l.getLayoutDirection()) & 7) == 5) {
                horizOffset += l.getWidth();
            }
            // When b() returns false and e is null, the method returns false and the callback
            // hears nothing.
            if (!subMenuPopup.b()) {
                if (subMenuPopup.e != null) {
                    subMenuPopup.d(horizOffset, absGravity, true, true);
                } else {
                    return false;
                }
            }
            w_2 callback = this.n;
            if (callback != null) {
                // The callback hears about the submenu only after its popup has been set up.
                callback.q(subMenu);
            }
            return true;
        }
        return false;
    }

    public final d_2 i;

    public final b4.m_2 j;
}

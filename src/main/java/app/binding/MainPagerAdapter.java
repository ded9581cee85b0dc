package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.P_2;
import androidx.fragment.app.W_2;
import androidx.fragment.app.k0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import b1.M_2;
import b1.e0_2;
import b1.l0;

import com.soltezo.finder.planner.gss.MainActivity;
import com.soltezo.finder.planner.gss.ui.home.HomeFragment;
import com.soltezo.finder.planner.gss.ui.more_features.MoreFragment;
import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import w0.K_2;

/**
 * Fixed three-page adapter whose stable item ids equal positions 0 to 2. fragments, savedStates
 * and holderItemIds are all keyed by that id.
 */
public final class MainPagerAdapter extends M_2 {
    public q1.c_2 mediator;
    public final androidx.lifecycle.r_2 lifecycle;
    public final k0_2 fragmentManager;
    public final X.i fragments = new X.i();
    public final X.i savedStates = new X.i();
    public final X.i holderItemIds = new X.i();
    public boolean stateSaved = false;
    public boolean dataSetChangePending = false;

    public MainPagerAdapter(MainActivity mainActivity) {
        k0_2 manager = mainActivity.u();
        this.fragmentManager = manager;
        this.lifecycle = mainActivity.a_5;
        // Stable ids can only be switched before any observer is registered, so this must stay in
        // the constructor.
        if (a_5.a()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        this.b = true;
    }

    public static void attachToContainer(View view, FrameLayout frameLayout) {
        // Each container is expected to hold at most one child.
        if (frameLayout.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        }
        View childAt = view.getParent() == frameLayout ? view : null;
        if (childAt != null) {
            return;
        }
        // A view that still has a parent cannot be added, so the container is cleared and the view
        // detached from its old parent first.
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frameLayout.addView(view);
    }

    public static boolean isFragmentItemId(long itemId) {
        // Only ids 0, 1 and 2 are live pages; any other id is treated as stale.
        return itemId >= 0 && itemId < 3;
    }

    /**
     * Returns the item id bound to the container with this view id, or null. A second match means
     * one container is bound to two items.
     */
    public final Long findItemIdForHolder(int viewId) {
        Long itemId = null;
        for (int index = 0; index < this.holderItemIds.j(); index++) {
            if (((Integer) this.holderItemIds.k(index)).intValue() == viewId) {
                if (itemId != null) {
                    throw new IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                }
                itemId = Long.valueOf(this.holderItemIds.g(index));
            }
        }
        return itemId;
    }

    /**
     * Attaches the holder's fragment to its container, adding the fragment first if needed. The
     * fragment must already be in fragments.
     */
    public final void placeFragment(q1.d_2 holder) {
        long itemId = holder.e;
        Fragment fragment = (Fragment) this.fragments.d(itemId);
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        FrameLayout frameLayout = (FrameLayout) holder.a;
        View view = fragment.getView();
        // A fragment that is not added must not have a view yet.
        if (!fragment.isAdded() && view != null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        if (fragment.isAdded() && view == null) {
            // Added but its view is not created yet: a callback is queued to attach the view once
            // it exists.
            q1.b_2 listener = new q1.b_2(this, fragment, frameLayout);
            P_2 dispatcher = this.fragmentManager.o;
            dispatcher.getClass();
            ((CopyOnWriteArrayList) dispatcher.b).add(new W_2(listener, false));
        } else {
            if (fragment.isAdded() && view.getParent() != null) {
                if (view.getParent() != frameLayout) {
                    attachToContainer(view, frameLayout);
                }
            } else {
                if (fragment.isAdded()) {
                    attachToContainer(view, frameLayout);
                } else if (this.fragmentManager.N()) {
                    if (!this.fragmentManager.J) {
                        this.lifecycle.a(new androidx.lifecycle.g_2(this, holder));
                    }
                } else {
                    // The callback is registered before the transaction so it is in place when the
                    // fragment's view is created.
                    q1.b_2 listener = new q1.b_2(this, fragment, frameLayout);
                    P_2 dispatcher = this.fragmentManager.o;
                    dispatcher.getClass();
                    ((CopyOnWriteArrayList) dispatcher.b).add(new W_2(listener, false));
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(this.fragmentManager);
                    // Tags the fragment with its item id, e.g. item 2 gets "f2".
                    transaction.c(0, fragment, "f" + holder.e, 1);
                    transaction.i(fragment, androidx.lifecycle.q_2.STARTED);
                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.q.A(transaction, false);
                    this.mediator.c(false);
                }
            }
        }
    }

    /**
     * Detaches and removes the fragment for itemId. State is kept only for ids 0 to 2 so the page
     * can be restored.
     */
    public final void removeFragment(long itemId) {
        Fragment fragment = (Fragment) this.fragments.d(itemId);
        if (fragment == null) {
            return;
        }
        if (fragment.getView() != null) {
            ViewParent parent = fragment.getView().getParent();
            if (parent != null) {
                ((FrameLayout) parent).removeAllViews();
            }
        }
        // Ids outside 0 to 2 lose any saved state, so they restart empty if ever rebound.
        if (!isFragmentItemId(itemId)) {
            this.savedStates.i(itemId);
        }
        if (!fragment.isAdded()) {
            this.fragments.i(itemId);
            return;
        }
        // While N() holds the fragment stays in fragments; the pending flag makes
        // removeStaleFragments retry it.
        if (this.fragmentManager.N()) {
            this.dataSetChangePending = true;
            return;
        }
        if (fragment.isAdded() && isFragmentItemId(itemId)) {
            // Saved before removal; onBind hands this back through setInitialSavedState when the
            // page is recreated.
            this.savedStates.h(itemId, this.fragmentManager.Y(fragment));
        }
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(this.fragmentManager);
        transaction.h(fragment);
        if (transaction.g) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        transaction.q.A(transaction, false);
        this.fragments.i(itemId);
    }

    /**
     * Runs only after a removal was deferred and N() no longer holds. It first collects ids
     * outside 0 to 2, then, unless stateSaved, fragments with no bound holder.
     */
    public final void removeStaleFragments() {
        if (this.dataSetChangePending && !this.fragmentManager.N()) {
            X.g_2 staleItemIds = new X.g_2(0);
            for (int i = 0; i < this.fragments.j(); i++) {
                long itemId = this.fragments.g(i);
                if (!isFragmentItemId(itemId)) {
                    staleItemIds.add(Long.valueOf(itemId));
                    // The binding is dropped first so the scan below sees these ids as unbound.
                    this.holderItemIds.i(itemId);
                }
            }
            if (!this.stateSaved) {
                this.dataSetChangePending = false;
                // The pending flag is cleared only on this path; when stateSaved is set, a later
                // call retries.
                for (int index = 0; index < this.fragments.j(); index++) {
                    long itemId = this.fragments.g(index);
                    if (this.holderItemIds.f(itemId) < 0) {
                        Fragment fragment = (Fragment) this.fragments.d(itemId);
                        if (fragment != null) {
                            View view = fragment.getView();
                            // A fragment whose view is still attached is kept
                            if (view != null && view.getParent() != null) {
                                continue;
                            }
                        }
                        staleItemIds.add(Long.valueOf(itemId));
                    }
                }
            }
            X.b_2 it = new X.b_2(staleItemIds);
            while (it.hasNext()) {
                removeFragment(((Long) it.next()).longValue());
            }
        }
    }

    @Override // b1.M_2
    public final void d(RecyclerView recyclerView) {
        // Expects no mediator yet; attaching again without g in between is not expected.
        V7.d_2.c(this.mediator == null);
        q1.c_2 pagerMediator = new q1.c_2();
        pagerMediator.f = this;
        pagerMediator.a = -1L;
        this.mediator = pagerMediator;
        ViewPager2 pager = q1.c_2.b(recyclerView);
        pagerMediator.e = pager;
        PagerCallback pageCallback = new PagerCallback(pagerMediator, 2);
        pagerMediator.b = pageCallback;
        ((ArrayList) pager.c.b).add(pageCallback);
        e0_2 dataObserver = new e0_2(pagerMediator, 1);
        pagerMediator.c = dataObserver;
        a_5.registerObserver(dataObserver);
        f1.b_2 lifecycleObserver = new f1.b_2(pagerMediator, 5);
        pagerMediator.d = lifecycleObserver;
        this.lifecycle.a(lifecycleObserver);
    }

    @Override // b1.M_2
    public final int a() {
        // Always three pages, matching ids 0 to 2 from b.
        return 3;
    }

    @Override // b1.M_2
    public final long b(int i) {
        return i;
    }

    @Override // b1.M_2
    public final void e(l0 viewHolder, int position) {
        q1.d_2 holder = (q1.d_2) viewHolder;
        long itemId = holder.e;
        FrameLayout containerView = (FrameLayout) holder.a;
        int id = containerView.getId();
        Long boundItemId = findItemIdForHolder(id);
        // The container was reused for another item, so that item's fragment and binding are
        // released first.
        if (boundItemId != null && boundItemId.longValue() != itemId) {
            removeFragment(boundItemId.longValue());
            this.holderItemIds.i(boundItemId.longValue());
        }
        this.holderItemIds.h(itemId, Integer.valueOf(id));
        long positionId = position;
        // A fragment is created only once per position; a state saved by an earlier removal is
        // applied to the new one.
        if (this.fragments.f(positionId) < 0) {
            Fragment fragment;
            if (position == 0) {
                fragment = new HomeFragment();
            } else if (position == 1) {
                fragment = new MoreFragment();
            } else if (position == 2) {
                fragment = new SettingsFragment();
            } else {
                // Any position other than 0, 1 or 2 throws.
                throw new IllegalArgumentException(com.google.android.gms.measurement.internal.a_2.h(position,
                        "Unexpected position: "));
            }
            fragment.setInitialSavedState((Fragment.SavedState) this.savedStates.d(positionId));
            this.fragments.h(positionId, fragment);
        }
        WeakHashMap weakHashMap = K_2.a;
        // An attached container with no parent waits for layout; one that already has a parent
        // breaks the expected state.
        if (containerView.isAttachedToWindow()) {
            if (containerView.getParent() == null) {
                containerView.addOnLayoutChangeListener(new q1.a_2(this, containerView, holder));
            } else {
                throw new IllegalStateException("Design assumption violated.");
            }
        }
        removeStaleFragments();
    }

    @Override // b1.M_2
    public final l0 f(ViewGroup viewGroup, int i) {
        int t = q1.d_2.t;
        // Each holder gets its own full-size FrameLayout. The generated id is what holderItemIds
        // stores.
        View view = new FrameLayout(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        WeakHashMap weakHashMap = K_2.a;
        view.setId(View.generateViewId());
        // The container saves no view state of its own; page state is held in savedStates instead.
        view.setSaveEnabled(false);
        return new q1.d_2(view);
    }

    @Override // b1.M_2
    public final void g(RecyclerView recyclerView) {
        q1.c_2 pagerMediator = this.mediator;
        pagerMediator.getClass();
        ViewPager2 pager = q1.c_2.b(recyclerView);
        PagerCallback pageCallback = (PagerCallback) pagerMediator.b;
        ((ArrayList) pager.c.b).remove(pageCallback);
        e0_2 dataObserver = (e0_2) pagerMediator.c;
        MainPagerAdapter adapter = (MainPagerAdapter) pagerMediator.f;
        adapter.a_5.unregisterObserver(dataObserver);
        f1.b_2 lifecycleObserver = (f1.b_2) pagerMediator.d;
        adapter.lifecycle.c(lifecycleObserver);
        pagerMediator.e = null;
        this.mediator = null;
    }

    @Override // b1.M_2
    public final boolean h(l0 viewHolder) {
        q1.d_2 holder = (q1.d_2) viewHolder;
        // Always reports success; the holder is never flagged.
        return true;
    }

    @Override // b1.M_2
    public final void i(l0 viewHolder) {
        // Placing comes before pruning so the fragment just attached is not seen as stale.
        placeFragment((q1.d_2) viewHolder);
        removeStaleFragments();
    }

    @Override // b1.M_2
    public final void j(l0 viewHolder) {
        // On recycle the container's fragment is removed and its binding dropped.
        q1.d_2 holder = (q1.d_2) viewHolder;
        FrameLayout containerView = (FrameLayout) holder.a;
        Long boundItemId = findItemIdForHolder(containerView.getId());
        if (boundItemId != null) {
            removeFragment(boundItemId.longValue());
            this.holderItemIds.i(boundItemId.longValue());
        }
    }
}

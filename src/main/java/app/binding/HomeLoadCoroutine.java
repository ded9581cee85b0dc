package app.binding;

import config.AdConfig;
import app.ads2.AdIdentifier;
import app.databinding.HomeBinding;

import com.soltezo.finder.planner.gss.HomeActivity;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body taking a scope and a continuation that loads the home native ad once.
 */
public final class HomeLoadCoroutine extends d7.i implements m7.p_2 {
    public final HomeActivity activity;

    public HomeLoadCoroutine(HomeActivity homeActivity, b7.d_2 continuation) {
        super(2, continuation);
        this.activity = homeActivity;
    }

    @Override // d7.i
    public final b7.d_2 create(Object obj, b7.d_2 continuation) {
        return new HomeLoadCoroutine(this.activity, continuation);
    }

    @Override // m7.p_2
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is built for each call, and unit is returned whatever invokeSuspend
        // yields.
        HomeLoadCoroutine homeLoadCoroutine = (HomeLoadCoroutine) create((CoroutineScope) obj, (b7.d_2) obj2);
        W6.w_2 unit = W6.w_2.a;
        homeLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // d7.i
    public final Object invokeSuspend(Object obj) {
        c7.a_2 coroutineSingletons = c7.a_2.COROUTINE_SUSPENDED;
        a.b_2.y(obj);
        AdIdentifier adIdentifier = AdIdentifier.HOME_NATIVE;
        // The flag and style are read when the body runs, not when the coroutine is created.
        boolean z = AdConfig.homeNativeEnabled;
        int style = AdConfig.homeNativeStyle;
        int stable = HomeActivity.stable;
        HomeActivity activity = this.activity;
        // The ad goes into the binding's adContainer, so the binding is reached through
        // bindingLazy first.
        activity.loadNativeAd(adIdentifier, z, style, ((HomeBinding) ((W6.e_2) activity.bindingLazy).getValue()).adContainer, false);
        return W6.w_2.a;
    }
}

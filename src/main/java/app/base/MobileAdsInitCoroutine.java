package app.base;

import W6.w_2;

import com.google.android.gms.ads.MobileAds;

import kotlinx.coroutines.CoroutineScope;

public final class MobileAdsInitCoroutine extends d7.i implements m7.p_2 {
    public final BaseActivity context;

    public MobileAdsInitCoroutine(BaseActivity baseActivity, b7.d_2 continuation) {
        super(2, continuation);
        this.context = baseActivity;
    }

    @Override
    public final b7.d_2 create(Object obj, b7.d_2 continuation) {
        return new MobileAdsInitCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh instance for the given continuation and runs its body at once; the scope
        // argument is only cast.
        return ((MobileAdsInitCoroutine) create((CoroutineScope) obj, (b7.d_2) continuation)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c7.a_2 coroutineSingletons = c7.a_2.COROUTINE_SUSPENDED;
        a.b_2.y(obj);
        // This call only starts initialization; the ready flags are set later by AdsInitListener.
        MobileAds.initialize(this.context, new AdsInitListener());
        return w_2.a;
    }
}

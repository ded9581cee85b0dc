/*
 * Callback for the ads SDK's startup: once initialization completes it logs and sets both AdConfig
 * flags to true, without reading the status it is given.
 */
package app.base;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import config.AdConfig;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d("cvv", "sdk initialized");
        AdConfig.sdkInitialized = true;
        // Both flags change together, so code that checks either one sees the same ready state.
        AdConfig.adsReady = true;
    }
}

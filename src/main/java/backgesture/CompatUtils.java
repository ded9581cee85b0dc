/*
 * Static wrappers around platform overloads that older releases lack: flag objects for
 * PackageManager queries, a typed Intent extra, listener-based Geocoder lookups and
 * OnBackInvokedDispatcher registration. Callers must check the platform version before reaching
 * these methods, since the underlying APIs do not exist on older releases.
 */
package backgesture;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Geocoder.GeocodeListener;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatUtils {
    public static ApplicationInfo getMapsApplicationInfo(PackageManager packageManager, PackageManager.ApplicationInfoFlags applicationInfoFlags) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the fixed package name is not installed.
        return packageManager.getApplicationInfo("com.google.android.apps.maps", applicationInfoFlags);
    }

    public static PackageManager.ApplicationInfoFlags defaultAppInfoFlags() {
        // A flags value of 0 requests no extra information.
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static OnBackInvokedCallback toBackCallback(Object obj){
        return (OnBackInvokedCallback) obj;
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static Object getClientMessenger(Intent intent) {
        // Returns null when the intent has no extra under that key.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static void reverseGeocode(Geocoder geocoder, double latitude, double longitude, GeocodeListener geocodeListener) {
        // Requests at most 1 address. geocodeAddressList asks for up to 2 and geocodeAddress for
        // 1, and all three deliver their results to the listener asynchronously.
        geocoder.getFromLocation(latitude, longitude, 1, geocodeListener);
    }

    public static void geocodeAddressList(Geocoder geocoder, String locationName, GeocodeListener geocodeListener){
        geocoder.getFromLocationName(locationName, 2, geocodeListener);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackInvokeHandler backInvokeHandler) {
        // PRIORITY_OVERLAY puts this handler ahead of callbacks registered at the default
        // priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backInvokeHandler);
    }

    public static void geocodeAddress(Geocoder geocoder, String locationName, GeocodeListener geocodeListener) {
        geocoder.getFromLocationName(locationName, 1, geocodeListener);
    }
}

/*
 * Runs one screen's dependency injection when androidx reports that the activity has a Context.
 * The screen and its index are fixed at construction. onContextAvailable uses the index to cast
 * the stored BaseActivity to the matching screen class and call that class's inject method.
 * Screens differ in which method they expose, injectDependencies or inject, so the index decides
 * the method name as well as the cast.
 */
package app.binding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.base.BaseActivity;

import com.soltezo.finder.planner.gss.HomeActivity;
import com.soltezo.finder.planner.gss.SplashActivity;
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity;
import com.soltezo.finder.planner.gss.ui.area_calculator.history.AreaCalculatorHistoryActivity;
import com.soltezo.finder.planner.gss.ui.compass.CompassActivity;
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity;
import com.soltezo.finder.planner.gss.ui.language.LanguageActivity;
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity;
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficStartActivity;
import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity;
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity;
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity;
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesActivity;
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity;
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity;
import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity;
import com.soltezo.finder.planner.gss.ui.satellite_view.SatelliteViewActivity;
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity;
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity;
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity;
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity;

/**
 * One OnContextAvailableListener for many screens. index picks the type activity is cast to, so a
 * mismatched pair throws ClassCastException when onContextAvailable runs.
 */
public final class ScreenInjectionListener implements OnContextAvailableListener {
    /**
     * Held as BaseActivity; onContextAvailable narrows it with the cast that index selects.
     */
    public final BaseActivity activity;
    /**
     * Must agree with the activity's concrete class; nothing checks the pair until
     * onContextAvailable runs.
     */
    public final int index;

    /**
     * Accepts any int and any activity without checking; a null activity fails only when
     * onContextAvailable calls a method on it.
     */
    public ScreenInjectionListener(BaseActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    /**
     * The Context argument is never read; what gets injected is the stored activity.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // Indexes 0 to 21 each name one class. Every other value, including negatives and anything
        // above 21, falls to the WeatherActivity branch. Changing the numbering changes which cast
        // an existing index performs.
        switch (this.index) {
            // Example: a listener built with a HomeActivity and index 0 casts it to HomeActivity
            // and calls its injectDependencies.
            case 0:
                ((HomeActivity) this.activity).injectDependencies();
                // Every branch returns at once, so exactly one injection call happens per
                // onContextAvailable.
                return;
            case 1:
                ((SplashActivity) this.activity).injectDependencies();
                return;
            // Indexes 2 and 3 call injectDependencies through BaseActivity with no cast, so any
            // BaseActivity subclass works there and these branches cannot throw
            // ClassCastException.
            case 2:
                this.activity.injectDependencies();
                return;
            case 3:
                this.activity.injectDependencies();
                return;
            case 4:
                ((AreaCalculatorActivity) this.activity).injectDependencies();
                return;
            case 5:
                ((AreaCalculatorHistoryActivity) this.activity).injectDependencies();
                return;
            case 6:
                ((CompassActivity) this.activity).injectDependencies();
                return;
            case 7:
                ((FamousPlacesActivity) this.activity).injectDependencies();
                return;
            case 8:
                ((LanguageActivity) this.activity).injectDependencies();
                return;
            case 9:
                ((LiveTrafficActivity) this.activity).injectDependencies();
                return;
            case 10:
                ((LiveTrafficStartActivity) this.activity).injectDependencies();
                return;
            // Indexes 11, 12, 19, 21 and the default call inject instead of injectDependencies, so
            // moving a screen to another index means matching the method name as well.
            case 11:
                ((MapNavigatorActivity) this.activity).inject();
                return;
            case 12:
                ((MyLocationActivity) this.activity).inject();
                return;
            case 13:
                ((HistoryMyLocationActivity) this.activity).injectDependencies();
                return;
            case 14:
                ((NearbyPlacesActivity) this.activity).injectDependencies();
                return;
            case 15:
                ((ParkingReminderActivity) this.activity).injectDependencies();
                return;
            case 16:
                ((RouteFinderActivity) this.activity).injectDependencies();
                return;
            case 17:
                ((HistoryRouteFinderActivity) this.activity).injectDependencies();
                return;
            case 18:
                ((SatelliteViewActivity) this.activity).injectDependencies();
                return;
            case 19:
                ((SettingsActivity) this.activity).inject();
                return;
            case 20:
                ((StreetViewActivity) this.activity).injectDependencies();
                return;
            case 21:
                ((VoiceNavigationStartActivity) this.activity).inject();
                return;
            // Example: index 22 and index -1 both land here, so the activity passed with them must
            // be a WeatherActivity.
            default:
                ((WeatherActivity) this.activity).inject();
                return;
        }
    }
}

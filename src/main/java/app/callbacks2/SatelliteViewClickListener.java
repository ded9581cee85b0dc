/*
 * Routes clicks on satellite-view controls to the activity. The action code given at construction
 * decides whether a click goes back or opens the premium screen.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import com.soltezo.finder.planner.gss.ui.satellite_view.SatelliteViewActivity;
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity;

public final class SatelliteViewClickListener implements View.OnClickListener {
    public final int action;
    public final SatelliteViewActivity activity;

    public SatelliteViewClickListener(SatelliteViewActivity satelliteViewActivity, int action) {
        this.action = action;
        this.activity = satelliteViewActivity;
    }

    @Override
    public final void onClick(View view) {
        SatelliteViewActivity satelliteViewActivity = this.activity;
        // Action 0 hands back handling to the activity; every other value starts PremiumActivity
        // from the activity's context.
        switch (this.action) {
            case 0:
                satelliteViewActivity.handleBackClick();
                return;
            default:
                satelliteViewActivity.startActivity(new Intent(satelliteViewActivity.getActivityContext(), PremiumActivity.class));
                return;
        }
    }
}

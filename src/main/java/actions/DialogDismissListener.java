/*
 * Click listener that dismisses its Dialog on every click. action only chooses a switch branch,
 * and each branch ends with dismiss, as does default for values outside 0 to 8. Branches 4 to 7
 * first read a static field of a location-history, route-history or settings activity into a
 * local.
 */
package actions;

import android.app.Dialog;
import android.view.View;

import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity;
import com.soltezo.finder.planner.gss.ui.area_calculator.history.AreaCalculatorHistoryActivity;
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity;
import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity;
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Any int is accepted: values 0 to 8 have their own branch and all others fall to default,
     * which behaves the same way.
     */
    public final int action;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 returns and the rest break, which ends onClick the same way because nothing
        // follows the switch.
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                int locationHistoryState = HistoryMyLocationActivity.DEFAULT_TAB;
                dialog.dismiss();
                break;
            case 5:
                int routeHistoryState = HistoryRouteFinderActivity.initialIndex;
                dialog.dismiss();
                break;
            case 6:
                int settingsState = SettingsActivity.INITIAL_VALUE;
                dialog.dismiss();
                break;
            case 7:
                int settingsState2 = SettingsActivity.INITIAL_VALUE;
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}

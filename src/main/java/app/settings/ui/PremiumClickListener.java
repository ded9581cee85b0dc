/*
 * Routes a click on the premium screen to one of three actions, chosen by the action code passed
 * to the constructor. Codes 1 to 3 launch the purchase flow and codes 4 to 6 move to the next
 * screen. Codes 0 and 7, and any other code, open the privacy screen.
 */
package app.settings.ui;

import android.content.Intent;
import android.view.View;

import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity;
import com.soltezo.finder.planner.gss.ui.settings.PrivacyActivity;

// Click handler for the premium screen
public final class PremiumClickListener implements View.OnClickListener {

    public final int action;
    public final PremiumActivity activity;

    public PremiumClickListener(PremiumActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlisted codes reach default, so action 9, for example, opens PrivacyActivity.
        switch (action) {
            case 0: // Privacy Policy
            case 7:
            default:
                activity.startActivity(new Intent(activity.getActivityContext(), PrivacyActivity.class));
                break;

            case 1: // Purchase
            case 2:
            case 3:
                activity.getProductsPurchaseHelper().launchPurchaseFlow(activity.getActivityContext());
                break;

            case 4: // Next screen
            case 5:
            case 6:
                activity.navigateToNextScreen();
                break;
        }
    }
}

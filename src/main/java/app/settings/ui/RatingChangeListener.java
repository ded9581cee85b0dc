/*
 * Swaps the image in a rating dialog binding to match the rating bar's current value, using bands
 * about one star wide. Both switch branches run the same band checks, so every index gets the same
 * mapping.
 */
package app.settings.ui;

import android.widget.ImageView;
import android.widget.RatingBar;

import compat.RatingDialogBinding;

/**
 * Updates the rating image when the rating bar changes
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    /**
     * Chooses the switch branch; 0 takes the first branch and any other value takes default.
     */
    public final int index;
    public final RatingDialogBinding holder;

    public RatingChangeListener( RatingDialogBinding holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
        RatingDialogBinding binding = holder;
        switch (index) {
            case 0:
                // The bands are 4.1 to 5.0, 3.1 to 4.0, 2.1 to 3.0, 1.1 to 2.0 and 0.0 to 1.0. A
                // value such as 4.05 falls in a gap between bands and, like a negative value,
                // reaches the final else, which sets the same image as 0.0 to 1.0. A half-step
                // value such as 3.5 lands in the 3.1 to 4.0 band.
                if (4.1f <= rating && rating <= 5.0f) {
                    ((ImageView) binding.ratingImage).setImageResource(2131230977);
                } else if (3.1f <= rating && rating <= 4.0f) {
                    ((ImageView) binding.ratingImage).setImageResource(2131230978);
                } else if (2.1f <= rating && rating <= 3.0f) {
                    ((ImageView) binding.ratingImage).setImageResource(2131230980);
                } else if (1.1f <= rating && rating <= 2.0f) {
                    ((ImageView) binding.ratingImage).setImageResource(2131230981);
                } else if (0.0f <= rating && rating <= 1.0f) {
                    ((ImageView) binding.ratingImage).setImageResource(2131230979);
                } else {
                    ((ImageView) binding.ratingImage).setImageResource(2131230979);
                }
                break;
            default:
                // Reached for every index other than 0.
                if (4.1f <= rating && rating <= 5.0f) {
                    ((ImageView) binding.ratingImage).setImageResource(2131230977);
                } else if (3.1f <= rating && rating <= 4.0f) {
                    ((ImageView) binding.ratingImage).setImageResource(2131230978);
                } else if (2.1f <= rating && rating <= 3.0f) {
                    ((ImageView) binding.ratingImage).setImageResource(2131230980);
                } else if (1.1f <= rating && rating <= 2.0f) {
                    ((ImageView) binding.ratingImage).setImageResource(2131230981);
                } else if (0.0f <= rating && rating <= 1.0f) {
                    ((ImageView) binding.ratingImage).setImageResource(2131230979);
                } else {
                    ((ImageView) binding.ratingImage).setImageResource(2131230979);
                }
                break;
        }
    }
}

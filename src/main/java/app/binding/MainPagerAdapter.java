/*
 * Gives a ViewPager2 in MainActivity its pages: home at position 0, more features at 1 and
 * settings at 2. Each page is built as a new fragment when the pager asks for it.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltezo.finder.planner.gss.MainActivity;
import com.soltezo.finder.planner.gss.ui.home.HomeFragment;
import com.soltezo.finder.planner.gss.ui.more_features.MoreFragment;
import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment;

/**
 * Fixed three-page adapter whose stable item ids equal positions 0 to 2.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public int getItemCount() {
        // Must match the branches in createFragment; raising it without adding a branch makes the
        // new position throw.
        return 3;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new HomeFragment();
        } else if (position == 1) {
            fragment = new MoreFragment();
        } else if (position == 2) {
            fragment = new SettingsFragment();
        } else {
            // ViewPager2 only requests positions below getItemCount, so this is reached only if
            // the count and the branches disagree.
            throw new IllegalArgumentException("Unexpected position: " + position);
        }
        return fragment;
    }
}

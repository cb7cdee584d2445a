// Replacement for the unserved hjq AndroidProject "base" library: a ViewPager adapter over a list of
// fragments added in page order; only the current page is resumed.
package com.hjq.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();

    public FragmentPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment) {
        fragments.add(fragment);
    }

    /** The page of the first fragment of exactly this class, or -1 (also for null). */
    public int getFragmentIndex(Class<? extends F> clazz) {
        for (int i = 0; clazz != null && i < fragments.size(); i++) {
            if (clazz == fragments.get(i).getClass()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

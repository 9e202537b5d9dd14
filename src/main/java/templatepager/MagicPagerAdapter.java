/*
 * Pages the prebuilt category fragments in list order.
 */
package templatepager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The frame-art list's pages, one fragment per category.
 */
public final class MagicPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments;

    public MagicPagerAdapter(FragmentManager manager, ArrayList<Fragment> fragments) {
        // Only the visible page is resumed; the other pages are held no further than started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance. FragmentPagerAdapter asks for it only when its manager
        // holds no fragment for that position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

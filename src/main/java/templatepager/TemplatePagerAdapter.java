/*
 * A ViewPager2 adapter over prebuilt group fragments. The list order is the page order, and its
 * size is the page count.
 */
package templatepager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * The template list's pages, one fragment per template group.
 */
public final class TemplatePagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments;

    public TemplatePagerAdapter(FragmentManager manager, FragmentActivity activity, ArrayList<Fragment> fragments) {
        // Page fragments follow the host activity's lifecycle through the given FragmentManager.
        super(manager, activity.getLifecycle());
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the existing fragment at that position instead of building a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

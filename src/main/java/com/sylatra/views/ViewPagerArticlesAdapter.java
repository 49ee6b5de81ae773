package com.sylatra.views;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sylatra.fragments.DetailsFragment;
import com.sylatra.model.database.RSS;

import java.util.List;

/**
 * Article pager: one details page per article of the section.
 */
public class ViewPagerArticlesAdapter extends FragmentStatePagerAdapter {

    private final List<RSS> items;
    private final String section;

    // Fragments the pager holds, by position, so getItem hands callers the page on screen.
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public ViewPagerArticlesAdapter(FragmentManager fm, List<RSS> items, String section) {
        super(fm);
        this.items = items;
        this.section = section;
    }

    /**
     * Returns the fragment the pager holds at this position, or a new one when it holds none.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        return DetailsFragment.newInstance(items.get(position), section);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The fragment may also be one restored from saved state rather than made by getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}

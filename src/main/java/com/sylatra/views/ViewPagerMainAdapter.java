/*
 * Builds the main pager, with one MainFragment per menu section and the section title as the page
 * title. FragmentStatePagerAdapter calls getItem only when it has no kept or saved fragment for a
 * position.
 */
package com.sylatra.views;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sylatra.fragments.MainFragment;
import com.sylatra.model.object.MenuItem;

import java.util.List;

/**
 * Main pager: one feed page per menu section.
 */
public class ViewPagerMainAdapter extends FragmentStatePagerAdapter {

    private final List<MenuItem> items;

    public ViewPagerMainAdapter(FragmentManager fm, List<MenuItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call; the pager keeps the ones it is already showing.
        return MainFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}

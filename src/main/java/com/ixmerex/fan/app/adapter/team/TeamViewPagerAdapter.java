/*
 * Holds a team's pages as fragments with tab titles, in the order they are added.
 */
package com.ixmerex.fan.app.adapter.team;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a team (info, roster, staff), each with its tab title.
 */
public class TeamViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> titles = new ArrayList<>();
    /**
     * Grows in step with titles, so a page's fragment and title share an index.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public TeamViewPagerAdapter(FragmentActivity activity, FragmentManager fm) {
        // Only the visible page's fragment reaches the resumed state; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Pages should be added before the pager shows the adapter, since adding does not notify it.
     */
    public void addFragments(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

/*
 * Pages the actionable screen into two fragments. getItem creates a fresh fragment for a position
 * and keeps it in a field, so the host can reach the page through the getters.
 */
package com.norravik.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norravik.fragment.FragmentActLater;
import com.norravik.fragment.FragmentActNow;

/**
 * Two tabs of the actionable screen: transactions to act on now (index 0) and those put off for
 * later (index 1).
 */
public class ActionableTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this array's length, so the titles also fix the page count at two.
     */
    private final String[] tabTitles = new String[]{"Act Now", "Act Later"};
    private FragmentActNow fragmentActNow;
    private FragmentActLater fragmentActLater;

    public ActionableTabPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
    }

    /**
     * Null until the pager has created the page.
     */
    public FragmentActNow getFragmentActNow() {
        return fragmentActNow;
    }

    public FragmentActLater getFragmentActLater() {
        return fragmentActLater;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the Act Later page.
        if (position == 0) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for the position,
            // so a page restored by the FragmentManager never passes here and its field stays
            // null.
            fragmentActNow = FragmentActNow.newInstance();
            return fragmentActNow;
        }
        fragmentActLater = FragmentActLater.newInstance();
        return fragmentActLater;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

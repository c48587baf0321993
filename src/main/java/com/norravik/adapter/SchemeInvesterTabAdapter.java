package com.norravik.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norravik.fragment.SchemeDetailFragment;

/**
 * Factsheet pages of a holding, in the order of AssetDetailActivity's tabs: an empty "Default"
 * page, then "Scheme Detail" and/or "Investor Detail" as showTabName says ("scheme",
 * "investment" or "both").
 */
public class SchemeInvesterTabAdapter extends FragmentPagerAdapter {

    private final int numOfTabs;
    private final String showTabName;

    public SchemeInvesterTabAdapter(FragmentManager fragmentManager, int numOfTabs, String showTabName) {
        super(fragmentManager);
        this.numOfTabs = numOfTabs;
        this.showTabName = showTabName;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new Fragment();
        }
        if (position == 1 && !showTabName.equalsIgnoreCase("investment")) {
            return SchemeDetailFragment.newInstance("scheme");
        }
        return SchemeDetailFragment.newInstance("investment");
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}

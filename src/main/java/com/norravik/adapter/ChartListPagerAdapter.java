/*
 * Supplies a two-page pager: page 0 is a chart fragment built from the value passed to the
 * constructor and page 1 a client list, titled DONUT VIEW and LIST VIEW.
 */
package com.norravik.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norravik.fragment.ChartFragment;
import com.norravik.fragment.ClientListFragment;

public class ChartListPagerAdapter extends FragmentPagerAdapter {

    String currentValue;
    ClientListFragment listFragment;
    ChartFragment chartFragment;

    public ChartListPagerAdapter(FragmentManager fragmentManager, String currentValue) {
        super(fragmentManager);
        this.currentValue = currentValue;

    }

    @Override
    public Fragment getItem(final int pageIndex) {
        // The pager asks only for positions below getCount, which is 2, so the null return after
        // the switch is not reached in normal use.
        switch (pageIndex) {
            case 0:
                // The fragment fields keep the most recently created instance of each page.
                chartFragment = ChartFragment.newInstance(currentValue);
                return chartFragment;
            case 1:
                listFragment = new ClientListFragment();
                return listFragment;
        }

        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "DONUT VIEW";
            case 1:
                return "LIST VIEW";
        }
        return null;
    }
}

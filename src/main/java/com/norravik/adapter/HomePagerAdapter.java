/*
 * Supplies the home screen pager, whose pages depend on how many tab titles are passed: with two
 * titles they are portfolio then SIP, otherwise transact, portfolio, online transaction client and
 * SIP at positions 0 to 3. The page count and each title come straight from the title array, so
 * its length decides which pages getItem is asked for. getItem keeps the newest instance of each
 * fragment in a field, and getFragmentMyPortfolia exposes the portfolio one.
 */
package com.norravik.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norravik.fragment.FragmentInsight;
import com.norravik.fragment.FragmentMyPortfolia;
import com.norravik.fragment.FragmentMySip;
import com.norravik.fragment.FragmentOnlineTxnClient;
import com.norravik.fragment.FragmentTransact;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Each field holds the last instance getItem created for that page and stays null until that
     * page is first built.
     */
    private FragmentInsight fragmentInsight;
    private FragmentMyPortfolia fragmentMyPortfolia;
    private FragmentMySip fragmentMySip;
    private FragmentTransact fragmentTransact;
    private FragmentOnlineTxnClient fragmentTxnClient;

    private String tabTitles[];

    public HomePagerAdapter(final FragmentManager fragmentManager,
                            final Context context, String[] tabTitles) {
        super(fragmentManager);
        this.tabTitles = tabTitles;
    }

    /**
     * Returns null until getItem has built a portfolio page, at position 0 with two titles or
     * position 1 otherwise.
     */
    public FragmentMyPortfolia getFragmentMyPortfolia() {
        return fragmentMyPortfolia;
    }

    /**
     * @return Number of items in the pager (the number of tabs in the tab
     * layout).
     */
    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(final int pageIndex) {
        System.out.println("inside the Fragment getItem method");
        switch (pageIndex) {
            case 0:
                // With only two tabs the first page is the portfolio
                if (tabTitles.length == 2) {
                    fragmentMyPortfolia = FragmentMyPortfolia.newInstance();

                    System.out.println("inside the Fragment getItem method 2");
                    return fragmentMyPortfolia;
                } else {
                    fragmentTransact = FragmentTransact.newInstance();
                    System.out.println("inside the Fragment getItem method 1");
                    return fragmentTransact;
                }
            case 1:
                if (tabTitles.length == 2) {
                    fragmentMySip = FragmentMySip.newInstance();
                    System.out.println("inside the Fragment getItem method 3");
                    return fragmentMySip;
                } else {
                    fragmentMyPortfolia = FragmentMyPortfolia.newInstance();
                    System.out.println("inside the Fragment getItem method 2");
                    return fragmentMyPortfolia;
                }
            case 2:
                fragmentTxnClient = FragmentOnlineTxnClient.newInstance();
                System.out.println("inside the Fragment getItem method 3");
                return fragmentTxnClient;
            case 3:
                fragmentMySip = FragmentMySip.newInstance();
                System.out.println("inside the Fragment getItem method 3");
                return fragmentMySip;
            default:break;
        }

        // Positions past 3 reach this null; e.g. five titles give a count of 5 but no fragment for
        // position 4.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position){
        return tabTitles[position];
    }
}

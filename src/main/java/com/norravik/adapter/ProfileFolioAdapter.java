/*
 * Backs a two-page pager: position 0 builds a profile fragment wired to the given menu callback,
 * and position 1 builds a folio fragment. Tab titles come from the matching tabTitles entry.
 * FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so the fields
 * keep the most recently created instances.
 */
package com.norravik.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norravik.callback.ClientProfileMenuInterface;
import com.norravik.fragment.ClientFolioFragment;
import com.norravik.fragment.ClientProfileFragment;

public class
ProfileFolioAdapter extends FragmentPagerAdapter {
    /**
     * Must not exceed the length of tabTitles, because getPageTitle indexes that array directly
     * and a larger count would throw ArrayIndexOutOfBoundsException.
     */
    final int PAGE_COUNT = 2;
    private String tabTitles[] = new String[]{"Profile", "Folio Details"};
    ClientProfileFragment clientProfileFragment;
    ClientFolioFragment clientFoliFragment;
    ClientProfileMenuInterface clientProfileMenuInterface;

    public ProfileFolioAdapter(FragmentManager fm, ClientProfileMenuInterface clientProfileMenuInterface) {
        super(fm);
        this.clientProfileMenuInterface = clientProfileMenuInterface;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                clientProfileFragment = ClientProfileFragment.newInstance(clientProfileMenuInterface);
                return clientProfileFragment;
            case 1:
                clientFoliFragment = ClientFolioFragment.newInstance();
                return clientFoliFragment;
            default:
                // Reached only for positions outside 0 and 1, which the pager does not request
                // while the count is 2.
                return null;
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

/*
 * Holds a pager's fragments and their tab titles in two parallel lists that addFragment fills
 * together, so page N's fragment and title share index N.
 */
package com.valvarex.rentroompro.ui.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of titled fragments (login / sign up, upcoming / completed trips) for a ViewPager with tabs
 */
public class LoginSignUpPageAdapter extends FragmentPagerAdapter {

    /**
     * Both lists grow only in addFragment, so they stay the same length; getItem and getPageTitle
     * rely on that for every position below getCount.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public LoginSignUpPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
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

/*
 * Supplies fragments for a view pager with one page: getCount returns 1, getItem builds an
 * AppStoreFragment with argument 1 for any position, and titles are read by position from the
 * app_tabs array loaded in the constructor.
 */
package com.drarezo.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.drarezo.app.fragment.AppStoreFragment;
import com.branoro.connect.R;

public class AppPagerAdapter extends FragmentPagerAdapter {
    private String[] tabs;

    public AppPagerAdapter(AppCompatActivity activity) {
        super(activity.getSupportFragmentManager());
        tabs = activity.getResources().getStringArray(R.array.app_tabs);
    }

    @Override
    public Fragment getItem(int position) {
        return AppStoreFragment.newInstance(1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public int getCount() {
        return 1;
    }
}

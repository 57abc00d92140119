/*
 * Builds the search result tab pages from a menu: each menu item gives a tab title, and its
 * content description holds the fully qualified class name of a SearchResultFragment subclass.
 * Fragments are created by reflection on first request and kept per position in a map that callers
 * can read.
 */
package com.drarezo.search.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;

import com.drarezo.search.fragment.SearchResultFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayMap<Integer,SearchResultFragment> fragmentArrayMap;
    private Menu mMenu;

    private TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @SuppressLint("RestrictedApi")
    public TabPagerAdapter(@NonNull FragmentActivity activity, @NonNull Menu menu) {
        this(activity.getSupportFragmentManager());
        mMenu = menu;
        // The map's capacity is sized to the menu item count, one slot per tab.
        fragmentArrayMap = new ArrayMap<>(mMenu.size());
    }

    @Override
    public SearchResultFragment getItem(int position) {
        SearchResultFragment fragment = fragmentArrayMap.get(position);
        // Only the first request for a position creates a fragment, and later calls return the
        // cached one.
        if (fragment == null) {
            fragment = getTabFragmentByClassName(MenuItemCompat.getContentDescription(mMenu.getItem(position)).toString());
            fragment.setPosition(position);
            fragmentArrayMap.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mMenu.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mMenu.getItem(position).getTitle();
    }


    private SearchResultFragment getTabFragmentByClassName(@NonNull String className) {
        SearchResultFragment result;
        try {
            // The class needs a public no-argument constructor, and any lookup, creation or cast
            // error becomes a RuntimeException naming the class.
            Class<?> clazz = Class.forName(className);
            result = (SearchResultFragment) clazz.getConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Can not find class " + className, e);
        }
        return result;
    }

    /**
     * Holds only the positions requested so far through getItem.
     */
    public ArrayMap<Integer, SearchResultFragment> getFragmentArrayMap() {
        return fragmentArrayMap;
    }


}

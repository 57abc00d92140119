/*
 * Sets up the category browser as a tab strip over a pager. The pager gets a TabPagerAdapter built
 * on this fragment, all pages are kept alive, and the tabs are linked to the pager. Tab titles
 * therefore come from the adapter's getPageTitle, and tapping a tab switches the page.
 */
package com.branoro.filepicker.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branoro.filepicker.R;
import com.branoro.filepicker.adapter.TabPagerAdapter;

public class CategoryFragment extends Fragment {
    private TabLayout tab_layout;
    private ViewPager picker_category_pager;
    private TabPagerAdapter tabPagerAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, null);
        picker_category_pager = view.findViewById(R.id.picker_category_pager);
        tab_layout = view.findViewById(R.id.tab_layout);
        // The pages belong to this fragment's child manager, so they come back with it.
        tabPagerAdapter = new TabPagerAdapter(this);
        picker_category_pager.setAdapter(tabPagerAdapter);
        // The offscreen limit equals the page count, so no page's view is torn down while swiping.
        // Each page's background load in onCreateView then does not run again when the user
        // returns to it.
        picker_category_pager.setOffscreenPageLimit(tabPagerAdapter.getCount());
        picker_category_pager.setCurrentItem(0);
        // Linking reads the titles from the adapter and keeps the selected tab and the current
        // page in step in both directions.
        tab_layout.setupWithViewPager(picker_category_pager);
        return view;
    }


}

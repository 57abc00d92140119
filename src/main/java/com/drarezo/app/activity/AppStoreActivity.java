/*
 * Shows the app store as tabs over a ViewPager. AppPagerAdapter supplies the pages, and the
 * TabLayout builds its tabs from that same pager.
 */
package com.drarezo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.drarezo.app.adapter.AppPagerAdapter;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;

/**
 * The app store of the app centre: its tabs of the catalogue, each an AppStoreFragment.
 */
public class AppStoreActivity extends McBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppStoreActivity.class);
        // startActivity from a context that is not an Activity, such as the application context,
        // needs FLAG_ACTIVITY_NEW_TASK. An Activity context opens the screen in its own task.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_app_store_activity);
        setToolbarTitle(R.string.p_app_store_title);
        ViewPager pager = findViewById(R.id.app_store_pager);
        // The adapter is set before setupWithViewPager so that the tabs are built from its pages.
        pager.setAdapter(new AppPagerAdapter(this));
        ((TabLayout) findViewById(R.id.app_store_tabs)).setupWithViewPager(pager);
    }
}

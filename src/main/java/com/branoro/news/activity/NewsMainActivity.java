/*
 * Shows four swipeable pages under a tab bar, with a search button that opens NewsSearchActivity
 * for the page shown. The pager adapter builds each page's fragment by position and names the page
 * from TITLES. The TabLayout mirrors the pager's pages. A page listener hides the search button on
 * the notice page, the one page the search does not cover.
 */
package com.branoro.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.branoro.news.R;
import com.branoro.news.fragment.InNewsFragment;
import com.branoro.news.fragment.NoticeFragment;
import com.branoro.news.fragment.OutNewsFragment;
import com.branoro.news.fragment.RecommendFragment;
import com.drarezo.base.BaseActivity;

/**
 * The news portal (ModuleUIHelper.openNews): recommended, company and industry news and the
 * notices, one tab each, and a search over the news of the tab shown.
 */
public class NewsMainActivity extends BaseActivity {
    /** The tabs, in the order of SearchAdapter's types ("0" recommended, "1" company, "2" industry, then notices). */
    private static final int[] TITLES = {R.string.recommend_news, R.string.in_news, R.string.out_news, R.string.news_notice};
    /**
     * Index of the notice page in TITLES; getItem's default branch serves it.
     */
    private static final int NOTICES = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_main);
        ViewPager pager = findViewById(R.id.news_pager);
        View search = findViewById(R.id.news_search);
        // Positions 0 to 3 map to fragments in the same order as TITLES. getCount bounds the
        // positions, so the default branch only ever serves position 3.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new RecommendFragment();
                    case 1:
                        return new InNewsFragment();
                    case 2:
                        return new OutNewsFragment();
                    default:
                        return new NoticeFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        // The listener fires only when the page changes, so on the first page the button keeps
        // whatever visibility the layout gives it.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The search covers the news kinds; notices have none.
                search.setVisibility(position == NOTICES ? View.GONE : View.VISIBLE);
            }
        });
        ((TabLayout) findViewById(R.id.news_tabs)).setupWithViewPager(pager);
        // The type passed on is the current page index as text. For example, the company tab at
        // position 1 sends "1", which is the form NewsSearchActivity reads.
        search.setOnClickListener(v -> startActivity(new Intent(this, NewsSearchActivity.class)
                .putExtra(NewsSearchActivity.TYPE_EXTRA, String.valueOf(pager.getCurrentItem()))));
    }

    @Override
    public int getActionBarTitle() {
        return R.string.news_title;
    }
}

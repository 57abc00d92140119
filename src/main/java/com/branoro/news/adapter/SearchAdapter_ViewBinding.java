/*
 * Loads the adapter's ten label strings from resources into its fields, taking the resources from
 * a Context, or from a View's context through the deprecated constructor. No views are held, so
 * there is nothing to release.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.branoro.news.R;

public class SearchAdapter_ViewBinding implements Unbinder {
    @UiThread
    @Deprecated
    public SearchAdapter_ViewBinding(SearchAdapter target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public SearchAdapter_ViewBinding(SearchAdapter target, Context context) {
        Resources res = context.getResources();
        target.recommend_news = res.getString(R.string.recommend_news);
        target.in_news = res.getString(R.string.in_news);
        target.out_news = res.getString(R.string.out_news);
        target.notice = res.getString(R.string.news_notice);
        target.one_hour = res.getString(R.string.one_hour);
        target.two_hour = res.getString(R.string.two_hour);
        target.three_hour = res.getString(R.string.three_hour);
        target.four_hour = res.getString(R.string.four_hour);
        target.five_hour = res.getString(R.string.five_hour);
        target.yesterday = res.getString(R.string.yesterday);
    }

    /**
     * Empty because only strings are copied and no reference to the adapter is kept.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}

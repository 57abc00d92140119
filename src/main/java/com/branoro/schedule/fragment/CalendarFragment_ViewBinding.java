/*
 * ButterKnife binder: the constructor looks up four views in the inflated layout and assigns them
 * to CalendarFragment's package-private fields, and unbind sets those fields back to null.
 */
package com.branoro.schedule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.schedule.R;

public class CalendarFragment_ViewBinding implements Unbinder {
    private CalendarFragment target;

    @UiThread
    public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or
        // the view has another type.
        target.mMonthViewPager = Utils.findRequiredViewAsType(source, R.id.vp_month, "field 'mMonthViewPager'", ViewPager.class);
        target.mWeekViewPager = Utils.findRequiredViewAsType(source, R.id.vp_week, "field 'mWeekViewPager'", ViewPager.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll'", ViewGroup.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarFragment target = this.target;
        // target is cleared after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMonthViewPager = null;
        target.mWeekViewPager = null;
        target.ll = null;
        target.mListView = null;
    }
}

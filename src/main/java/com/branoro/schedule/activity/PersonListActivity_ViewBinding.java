/*
 * Binds the person list's ListView and its empty view from a root view, and sets them to null in
 * unbind, which may be called only once.
 */
package com.branoro.schedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.schedule.R;

public class PersonListActivity_ViewBinding implements Unbinder {
    private PersonListActivity target;

    @UiThread
    public PersonListActivity_ViewBinding(PersonListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonListActivity_ViewBinding(PersonListActivity target, View source) {
        this.target = target;

        // listView must be a ListView, while empty_tv only needs to be a View; if either id is
        // missing from the layout, binding fails.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.empty_tv = Utils.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.empty_tv = null;
    }
}

/*
 * Binds the two container views of a MeetingEditInfoActivity from a root view and clears them
 * again in unbind. The one-argument form uses the window's decor view as that root.
 */
package com.branoro.schedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.schedule.R;

public class MeetingEditInfoActivity_ViewBinding implements Unbinder {
    private MeetingEditInfoActivity target;

    @UiThread
    public MeetingEditInfoActivity_ViewBinding(MeetingEditInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetingEditInfoActivity_ViewBinding(MeetingEditInfoActivity target, View source) {
        this.target = target;

        // Both are required plain View lookups: a missing id fails here, but no class is checked.
        target.container_meeting_info = Utils.findRequiredView(source, R.id.container_meeting_info, "field 'container_meeting_info'");
        target.container_meeting_edit = Utils.findRequiredView(source, R.id.container_meeting_edit, "field 'container_meeting_edit'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingEditInfoActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container_meeting_info = null;
        target.container_meeting_edit = null;
    }
}

/*
 * Looks up fifteen views of a MeetingEditActivity inside a given root view and stores each one in
 * the matching field of the activity. unbind later sets the same fields to null. The one-argument
 * constructor uses the activity's window decor view as that root, so the content view must already
 * be set when it runs. The binding keeps a reference to its target only until unbind clears it,
 * and a second unbind throws IllegalStateException.
 */
package com.branoro.schedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.commonui.widget.HorizontalListView;
import com.branoro.schedule.R;

public class MeetingEditActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the binding as already cleared.
     */
    private MeetingEditActivity target;

    @UiThread
    public MeetingEditActivity_ViewBinding(MeetingEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetingEditActivity_ViewBinding(MeetingEditActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, makes the constructor
        // fail with the field name in the message instead of leaving the field null.
        target.docSubject = Utils.findRequiredViewAsType(source, R.id.docSubject, "field 'docSubject'", EditText.class);
        target.fdDetails = Utils.findRequiredViewAsType(source, R.id.fdDetails, "field 'fdDetails'", EditText.class);
        target.fdPlace = Utils.findRequiredViewAsType(source, R.id.fdPlace, "field 'fdPlace'", EditText.class);
        target.choicePlace = Utils.findRequiredViewAsType(source, R.id.choicePlace, "field 'choicePlace'", TextView.class);
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
        target.rePeatTv = Utils.findRequiredViewAsType(source, R.id.rePeatTv, "field 'rePeatTv'", TextView.class);
        target.tv_compere = Utils.findRequiredViewAsType(source, R.id.tv_compere, "field 'tv_compere'", TextView.class);
        target.tv_copyTo = Utils.findRequiredViewAsType(source, R.id.tv_copyTo, "field 'tv_copyTo'", TextView.class);
        // empty_tv and scrollView are bound as plain View, so no class check is made for these
        // two.
        target.empty_tv = Utils.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'");
        target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", HorizontalListView.class);
        target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        target.tv_players = Utils.findRequiredViewAsType(source, R.id.tv_players, "field 'tv_players'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so this.target can be cleared before the fields, which makes any later
        // unbind fail on the check below.
        MeetingEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the activity no longer holds the views after unbinding. This
        // list mirrors the constructor's assignments and must be kept in step when a binding is
        // added or removed.
        target.docSubject = null;
        target.fdDetails = null;
        target.fdPlace = null;
        target.choicePlace = null;
        target.startTimeTv = null;
        target.endTimeTv = null;
        target.rePeatTv = null;
        target.tv_compere = null;
        target.tv_copyTo = null;
        target.empty_tv = null;
        target.scrollView = null;
        target.listView = null;
        target.tv_remind = null;
        target.iv_add = null;
        target.tv_players = null;
    }
}

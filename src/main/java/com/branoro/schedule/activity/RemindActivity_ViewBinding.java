/*
 * Binds the seven reminder check boxes of a RemindActivity to its fields and sets them to null in
 * unbind. The one-argument constructor takes the activity's window decor view as the root, so the
 * content view must already be set; RemindActivity binds right after setContentView. A second
 * unbind call throws IllegalStateException.
 */
package com.branoro.schedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.schedule.R;

public class RemindActivity_ViewBinding implements Unbinder {
    private RemindActivity target;

    @UiThread
    public RemindActivity_ViewBinding(RemindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindActivity_ViewBinding(RemindActivity target, View source) {
        this.target = target;

        // Each id must exist and be a CheckBox, or binding fails with the field name in the
        // message; the option text views that RemindActivity looks up itself are not bound here.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkBox1'", CheckBox.class);
        target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkBox2'", CheckBox.class);
        target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkBox3'", CheckBox.class);
        target.checkBox4 = Utils.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkBox4'", CheckBox.class);
        target.checkBox5 = Utils.findRequiredViewAsType(source, R.id.checkbox5, "field 'checkBox5'", CheckBox.class);
        target.checkBox6 = Utils.findRequiredViewAsType(source, R.id.checkbox6, "field 'checkBox6'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields is what makes a repeated unbind hit the check above
        // and throw.
        RemindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.checkBox1 = null;
        target.checkBox2 = null;
        target.checkBox3 = null;
        target.checkBox4 = null;
        target.checkBox5 = null;
        target.checkBox6 = null;
    }
}

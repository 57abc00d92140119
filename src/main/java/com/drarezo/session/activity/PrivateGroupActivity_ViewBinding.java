/*
 * Binds the private group screen's views onto fields of PrivateGroupActivity and later clears
 * them. The one-argument constructor searches the activity's window. The two-argument constructor
 * does the same lookups under any given root view. unbind nulls each field it filled and works
 * once per binding: it clears target first, so a second call finds null and throws.
 */
package com.drarezo.session.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class PrivateGroupActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null in unbind, which is how a repeated
     * unbind is detected.
     */
    private PrivateGroupActivity target;

    @UiThread
    public PrivateGroupActivity_ViewBinding(PrivateGroupActivity target) {
        // The decor view is the search root, so the activity's content view must already be set;
        // otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateGroupActivity_ViewBinding(PrivateGroupActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing under source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.private_group_num1 = Utils.findRequiredViewAsType(source, R.id.private_group_num1, "field 'private_group_num1'", TextView.class);
        target.private_group_num2 = Utils.findRequiredViewAsType(source, R.id.private_group_num2, "field 'private_group_num2'", TextView.class);
        target.private_group_num3 = Utils.findRequiredViewAsType(source, R.id.private_group_num3, "field 'private_group_num3'", TextView.class);
        target.private_group_num4 = Utils.findRequiredViewAsType(source, R.id.private_group_num4, "field 'private_group_num4'", TextView.class);
        // The oval fields take the *_oval ids, so field names and ids do not match one to one; the
        // id decides which view lands in each field.
        target.oval1= Utils.findRequiredViewAsType(source, R.id.private_group_num1_oval, "field 'oval1'", ImageView.class);
        target.oval2= Utils.findRequiredViewAsType(source, R.id.private_group_num2_oval, "field 'oval2'", ImageView.class);
        target.oval3= Utils.findRequiredViewAsType(source, R.id.private_group_num3_oval, "field 'oval3'", ImageView.class);
        target.oval4= Utils.findRequiredViewAsType(source, R.id.private_group_num4_oval, "field 'oval4'", ImageView.class);
        // These are bound as plain View with no class check, so any view type in the layout is
        // accepted.
        target.line1= Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2= Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3= Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.line4= Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.private_group_input_num= Utils.findRequiredView(source, R.id.private_group_input_num, "field 'private_group_input_num'");
        target.private_group_same_num_msg = Utils.findRequiredViewAsType(source, R.id.private_group_same_num_msg, "field 'private_group_same_num_msg'", TextView.class);
        target.private_group_info  = Utils.findRequiredViewAsType(source, R.id.private_group_info, "field 'private_group_info'", TextView.class);
        target.view_num_keyboard= Utils.findRequiredViewAsType(source, R.id.view_num_keyboard, "field 'view_num_keyboard'", RelativeLayout.class);
        // The enter button's id is private_group_enter, not a name matching the field.
        target.enterBtn = Utils.findRequiredViewAsType(source, R.id.private_group_enter, "field 'enterBtn'", Button.class);
        target.private_group_top = Utils.findRequiredView(source, R.id.private_group_top, "field 'private_group_top'");
        target.progressBar= Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView= Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        //keyboard
        target.num0= Utils.findRequiredViewAsType(source, R.id.num0, "field 'num0'", TextView.class);
        // The digit keys num1 to num9 follow num0. Each must be a TextView, so a key laid out as
        // an ImageView would make the lookup throw.
        target.num1= Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
        target.num2= Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
        target.num3= Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
        target.num4= Utils.findRequiredViewAsType(source, R.id.num4, "field 'num4'", TextView.class);
        target.num5= Utils.findRequiredViewAsType(source, R.id.num5, "field 'num5'", TextView.class);
        target.num6= Utils.findRequiredViewAsType(source, R.id.num6, "field 'num6'", TextView.class);
        target.num7= Utils.findRequiredViewAsType(source, R.id.num7, "field 'num7'", TextView.class);
        target.num8= Utils.findRequiredViewAsType(source, R.id.num8, "field 'num8'", TextView.class);
        target.num9= Utils.findRequiredViewAsType(source, R.id.num9, "field 'num9'", TextView.class);
        // The delete key is bound from delete_layout and must be a RelativeLayout, not a Button.
        target.deleteBtn= Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteBtn'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keep a local copy so the fields can still be nulled after the target reference is
        // cleared.
        PrivateGroupActivity target = this.target;
        // Fires on a second unbind, or on any unbind after the first has cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields means any later call hits the check
        // above.
        this.target = null;

        // After this, the activity keeps no view references, and any later access to these fields
        // sees null.
        target.private_group_num1 = null;
        target.private_group_num2 = null;
        target.private_group_num3 = null;
        target.private_group_num4 = null;

        target.oval1= null;
        target.oval2= null;
        target.oval3= null;
        target.oval4= null;

        target.line1= null;
        target.line2= null;
        target.line3= null;
        target.line4= null;

        target.private_group_input_num= null;
        target.private_group_same_num_msg= null;
        target.private_group_info = null;

        target.view_num_keyboard= null;

        target.enterBtn = null;
        target.private_group_top = null;
        target.progressBar= null;

        target.recyclerView= null;

        //keyboard

        target.num0= null;
        target.num1= null;
        target.num2= null;
        target.num3= null;
        target.num4= null;
        target.num5= null;
        target.num6= null;
        target.num7= null;
        target.num8= null;
        target.num9= null;
        target.deleteBtn= null;
    }
}

/*
 * Binds the activity's view fields. The constructor looks up each id under a root view, by default
 * the window's decor view, and assigns the found view, cast to the field's type, to the matching
 * field of the target activity. findRequiredViewAsType and findRequiredView fail when an id is
 * missing or the view has the wrong type, and the quoted description names the field in that
 * error. unbind sets every field back to null so the activity stops holding its views, and it may
 * run only once.
 */
package com.drarezo.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.R;

public class ModuleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null after it; that null is how a second unbind is detected.
     */
    private ModuleDetailActivity target;

    @UiThread
    public ModuleDetailActivity_ViewBinding(ModuleDetailActivity target) {
        // Passing the decor view makes the lookups cover the whole window content, the same root
        // that ButterKnife.bind uses for an activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModuleDetailActivity_ViewBinding(ModuleDetailActivity target, View source) {
        this.target = target;
        target.app_icon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'app_icon'", ImageView.class);
        target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
        target.app_size = Utils.findRequiredViewAsType(source, R.id.app_size, "field 'app_size'", TextView.class);
        target.app_version = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", TextView.class);
        target.app_info = Utils.findRequiredViewAsType(source, R.id.app_info, "field 'app_info'", TextView.class);
        target.progressButton = Utils.findRequiredViewAsType(source, R.id.progress_button, "field 'progressButton'", ProgressButton2.class);
        target.toolbarProgressButton = Utils.findRequiredViewAsType(source, R.id.toolbar_progress_button, "field 'toolbarProgressButton'", ProgressButton2.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.saicmotor.eapp.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.commentsList = Utils.findRequiredViewAsType(source, R.id.comments, "field 'commentsList'", RecyclerView.class);
        target.appScoreBar = Utils.findRequiredViewAsType(source, R.id.app_score_bar, "field 'appScoreBar'", RatingBar.class);
        target.appScore = Utils.findRequiredViewAsType(source, R.id.app_score, "field 'appScore'", TextView.class);
        target.appCommentCount = Utils.findRequiredViewAsType(source, R.id.app_comment_count, "field 'appCommentCount'", TextView.class);
        target.app_bar_layout = Utils.findRequiredViewAsType(source, com.saicmotor.eapp.R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
        // headLayout is declared as a plain View, so the untyped lookup is used and no cast is
        // needed.
        target.headLayout = Utils.findRequiredView(source, com.branoro.wrap.R.id.header_layout, "field 'headLayout'");
        target.viewAllTV = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAllTV'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModuleDetailActivity target = this.target;
        // A second call throws instead of doing nothing, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding object also drops its own reference to the
        // activity.
        this.target = null;

        target.app_icon = null;
        target.app_name = null;
        target.app_size = null;
        target.app_version = null;
        target.app_info = null;
        target.progressButton = null;
        target.toolbarProgressButton = null;
        target.recyclerView = null;
        target.commentsList = null;
        target.appScoreBar = null;
        target.appScore = null;
        target.appCommentCount = null;
        target.app_bar_layout = null;
        target.toolbarTitle = null;
        target.headLayout = null;
        target.viewAllTV = null;
    }
}

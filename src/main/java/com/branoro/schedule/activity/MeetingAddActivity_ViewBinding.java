/*
 * Attaches fifteen views from an activity's layout to fields of a MeetingAddActivity and later
 * clears those fields. The one-argument constructor uses the activity window's decor view as the
 * root. The two-argument constructor looks up each id under that root and assigns the result to
 * the matching field. unbind() sets every bound field back to null, and it works only once per
 * binding.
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

public class MeetingAddActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the activity's fields; it becomes null after the first unbind.
   */
  private MeetingAddActivity target;

  @UiThread
  public MeetingAddActivity_ViewBinding(MeetingAddActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingAddActivity_ViewBinding(MeetingAddActivity target, View source) {
    this.target = target;

    // Each lookup searches the source tree by id and casts the view to the given class; the quoted
    // description names the field in the error raised when the view is absent.
    target.docSubject = Utils.findRequiredViewAsType(source, R.id.docSubject, "field 'docSubject'", EditText.class);
    target.fdDetails = Utils.findRequiredViewAsType(source, R.id.fdDetails, "field 'fdDetails'", EditText.class);
    target.fdPlace = Utils.findRequiredViewAsType(source, R.id.fdPlace, "field 'fdPlace'", EditText.class);
    target.choicePlace = Utils.findRequiredViewAsType(source, R.id.choicePlace, "field 'choicePlace'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
    target.rePeatTv = Utils.findRequiredViewAsType(source, R.id.rePeatTv, "field 'rePeatTv'", TextView.class);
    target.tv_compere = Utils.findRequiredViewAsType(source, R.id.tv_compere, "field 'tv_compere'", TextView.class);
    target.tv_copyTo = Utils.findRequiredViewAsType(source, R.id.tv_copyTo, "field 'tv_copyTo'", TextView.class);
    // These two are fetched as plain View, without a type check.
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
    MeetingAddActivity target = this.target;
    // A repeated unbind() throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as spent; the local copy still lets the fields
    // below be nulled.
    this.target = null;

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

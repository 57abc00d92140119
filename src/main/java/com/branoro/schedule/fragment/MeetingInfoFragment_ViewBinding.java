/*
 * Binds the thirteen annotated views of MeetingInfoFragment when constructed and sets them back to
 * null on unbind. Each lookup is a required one, so a layout missing any of these ids fails when
 * binding rather than later at use.
 */
package com.branoro.schedule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.schedule.R;

public class MeetingInfoFragment_ViewBinding implements Unbinder {
  private MeetingInfoFragment target;

  /**
   * Most fields are looked up with a type check against TextView or RecyclerView. empty_tv and
   * scrollView are taken as plain View, because the fragment only toggles their visibility.
   */
  @UiThread
  public MeetingInfoFragment_ViewBinding(MeetingInfoFragment target, View source) {
    this.target = target;

    target.docSubject = Utils.findRequiredViewAsType(source, R.id.docSubject, "field 'docSubject'", TextView.class);
    target.fdDetails = Utils.findRequiredViewAsType(source, R.id.fdDetails, "field 'fdDetails'", TextView.class);
    target.fdPlace = Utils.findRequiredViewAsType(source, R.id.fdPlace, "field 'fdPlace'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
    target.rePeatTv = Utils.findRequiredViewAsType(source, R.id.rePeatTv, "field 'rePeatTv'", TextView.class);
    target.tv_compere = Utils.findRequiredViewAsType(source, R.id.tv_compere, "field 'tv_compere'", TextView.class);
    target.tv_copyTo = Utils.findRequiredViewAsType(source, R.id.tv_copyTo, "field 'tv_copyTo'", TextView.class);
    target.empty_tv = Utils.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'");
    target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.selected_players = Utils.findRequiredViewAsType(source, R.id.selected_players, "field 'selected_players'", RecyclerView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.tv_players = Utils.findRequiredViewAsType(source, R.id.tv_players, "field 'tv_players'", TextView.class);
  }

  /**
   * target is cleared before the fields, so a second call throws IllegalStateException. All
   * thirteen view fields are nulled so the fragment no longer refers to views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeetingInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docSubject = null;
    target.fdDetails = null;
    target.fdPlace = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.rePeatTv = null;
    target.tv_compere = null;
    target.tv_copyTo = null;
    target.empty_tv = null;
    target.scrollView = null;
    target.selected_players = null;
    target.tv_remind = null;
    target.tv_players = null;
  }
}

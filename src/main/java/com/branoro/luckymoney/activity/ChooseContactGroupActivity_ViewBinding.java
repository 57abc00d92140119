/*
 * Binds `ChooseContactGroupActivity`'s annotated views and two format strings from a root view,
 * and routes confirm button clicks to `sure` through a debouncing listener. `unbind` nulls the
 * view fields and detaches that listener; a second call throws `IllegalStateException`.
 */
package com.branoro.luckymoney.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.branoro.luckymoney.R;

public class ChooseContactGroupActivity_ViewBinding implements Unbinder {
  private ChooseContactGroupActivity target;

  private View btnSureView;

  @UiThread
  public ChooseContactGroupActivity_ViewBinding(ChooseContactGroupActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseContactGroupActivity_ViewBinding(final ChooseContactGroupActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw with the quoted field description if an id is missing or has the
    // wrong type.
    target.ll_selecteds = Utils.findRequiredViewAsType(source, R.id.ll_selecteds, "field 'll_selecteds'", RecyclerView.class);
    target.gv_members = Utils.findRequiredViewAsType(source, R.id.gv_members, "field 'gv_members'", PullToRefreshGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'sure'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    // The button is kept so that `unbind` can remove its click listener later.
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", EditText.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are resolved once at bind time from the root view's resources; `unbind` leaves them
    // set.
    target.lm_tips_choose_ok = res.getString(R.string.lm_tips_choose_ok);
    target.lm_tips_choose_limit = res.getString(R.string.lm_tips_choose_limit);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContactGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any repeated `unbind` hits the check above and fails.
    this.target = null;

    target.ll_selecteds = null;
    target.gv_members = null;
    target.btn_sure = null;
    target.empty_layout = null;
    target.search_tv = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

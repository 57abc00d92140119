/*
 * Binds `CreateActivity`'s annotated views, string arrays and strings from a root view. It wires
 * five clickable views to their handler methods: submit, three type tabs and the greeting picker.
 * Each click goes through Butter Knife's debouncing listener, so a rapid second click is ignored.
 * `unbind` must run at most once; it nulls every view field, removes all five listeners and drops
 * the saved views, while the string and array fields stay set.
 */
package com.branoro.luckymoney.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.luckymoney.R;

public class CreateActivity_ViewBinding implements Unbinder {
  private CreateActivity target;

  private View summitBtnView;
  private View type1View;
  private View type2View;
  private View type3View;
  private View greetingChooseView;

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target) {
    // Uses the activity's decor view as the root, so every id below is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActivity_ViewBinding(final CreateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description when the id is absent, and the
    // typed form also fails on a wrong view class. A layout missing any of these views fails at
    // bind time, not later.
    target.quantity_layout = Utils.findRequiredView(source, R.id.quantity_layout, "field 'quantity_layout'");
    target.quantity_tv = Utils.findRequiredViewAsType(source, R.id.quantity_tv, "field 'quantity_tv'", TextView.class);
    target.quantity_et = Utils.findRequiredViewAsType(source, R.id.quantity_et, "field 'quantity_et'", EditText.class);
    target.quantity_tips_tv = Utils.findRequiredViewAsType(source, R.id.quantity_tips_tv, "field 'quantity_tips_tv'", TextView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.total_et = Utils.findRequiredViewAsType(source, R.id.total_et, "field 'total_et'", EditText.class);
    target.total_iv = Utils.findRequiredViewAsType(source, R.id.total_iv, "field 'total_iv'", ImageView.class);
    target.total_tips_tv = Utils.findRequiredViewAsType(source, R.id.total_tips_tv, "field 'total_tips_tv'", TextView.class);
    target.greeting_et = Utils.findRequiredViewAsType(source, R.id.greeting_et, "field 'greeting_et'", EditText.class);
    target.sum_tv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'sum_tv'", TextView.class);
    // The same view serves as both the `summit_btn` field and the click source for `clickSummit`.
    // It is saved separately so `unbind` can detach the listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.summit_btn, "field 'summit_btn' and method 'clickSummit'");
    target.summit_btn = Utils.castView(view, R.id.summit_btn, "field 'summit_btn'", Button.class);
    summitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSummit();
      }
    });
    target.error_tv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'error_tv'", TextView.class);
    target.change_layout = Utils.findRequiredView(source, R.id.change_layout, "field 'change_layout'");
    // The three type tabs follow one pattern: each is stored in its field, kept in its own saved
    // view, and calls its own handler, `clickType1`, `clickType2` or `clickType3`.
    view = Utils.findRequiredView(source, R.id.type1_tv, "field 'type1_tv' and method 'clickType1'");
    target.type1_tv = Utils.castView(view, R.id.type1_tv, "field 'type1_tv'", TextView.class);
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickType1();
      }
    });
    view = Utils.findRequiredView(source, R.id.type2_tv, "field 'type2_tv' and method 'clickType2'");
    target.type2_tv = Utils.castView(view, R.id.type2_tv, "field 'type2_tv'", TextView.class);
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickType2();
      }
    });
    view = Utils.findRequiredView(source, R.id.type3_tv, "field 'type3_tv' and method 'clickType3'");
    target.type3_tv = Utils.castView(view, R.id.type3_tv, "field 'type3_tv'", TextView.class);
    type3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickType3();
      }
    });
    target.lm_create_sv = Utils.findRequiredViewAsType(source, R.id.lm_create_sv, "field 'lm_create_sv'", ScrollView.class);
    target.lm_create_ge_tv = Utils.findRequiredViewAsType(source, R.id.lm_create_ge_tv, "field 'lm_create_ge_tv'", TextView.class);
    target.lm_create_yuan_tv = Utils.findRequiredViewAsType(source, R.id.lm_create_yuan_tv, "field 'lm_create_yuan_tv'", TextView.class);
    // The greeting picker is bound only for its click, which calls `clickChoose`. No target field
    // receives it, so only the saved `greetingChooseView` reference holds it.
    view = Utils.findRequiredView(source, R.id.greeting_choose_tv, "method 'clickChoose'");
    greetingChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoose();
      }
    });

    // Arrays and strings are read once, when binding happens. Later changes in configuration or
    // locale are not reflected unless a new binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.lm_greeting_type_arr = res.getStringArray(R.array.lm_greeting_type_arr);
    target.lm_greeting_arr = res.getStringArray(R.array.lm_greeting_arr);
    target.lm_individual_amount = res.getString(R.string.lm_individual_amount);
    target.lm_total_money = res.getString(R.string.lm_total_money);
    target.lm_luckymoney = res.getString(R.string.lm_luckymoney);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateActivity target = this.target;
    // Clearing `this.target` before nulling the fields makes any second `unbind` throw here
    // instead of doing partial work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset; the arrays and strings assigned at bind time remain on the
    // activity.
    target.quantity_layout = null;
    target.quantity_tv = null;
    target.quantity_et = null;
    target.quantity_tips_tv = null;
    target.total_tv = null;
    target.total_et = null;
    target.total_iv = null;
    target.total_tips_tv = null;
    target.greeting_et = null;
    target.sum_tv = null;
    target.summit_btn = null;
    target.error_tv = null;
    target.change_layout = null;
    target.type1_tv = null;
    target.type2_tv = null;
    target.type3_tv = null;
    target.lm_create_sv = null;
    target.lm_create_ge_tv = null;
    target.lm_create_yuan_tv = null;

    // Each saved clickable view has its listener removed before the reference is dropped, so none
    // still calls into the activity.
    summitBtnView.setOnClickListener(null);
    summitBtnView = null;
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
    type3View.setOnClickListener(null);
    type3View = null;
    greetingChooseView.setOnClickListener(null);
    greetingChooseView = null;
  }
}

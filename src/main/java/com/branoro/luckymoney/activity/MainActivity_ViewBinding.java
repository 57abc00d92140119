/*
 * Connects MainActivity's views and strings to its fields and click methods, and undoes that on
 * unbind. The constructor finds each view under the source view and stores it in its own field. It
 * then gives each one a debounced listener that calls the matching MainActivity method, and loads
 * the two strings from the source's resources. unbind clears the target first, so a second call
 * throws, and then detaches every listener and drops the stored views. Construction needs the
 * layout already in place, because every lookup is required.
 */
package com.branoro.luckymoney.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.luckymoney.R;

public class MainActivity_ViewBinding implements Unbinder{
  /**
   * Non-null from construction until unbind; null marks bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Each view field keeps a clicked view so that unbind can remove its listener later; the names
   * are used as they stand.
   */
  private View view2131427540;

  private View view2131427536;

  private View view2131427542;

  private View view2131427539;

  private View view2131427537;

  private View view2131427538;

  private View view2131427541;

  private View view2131427544;

  private View view2131427543;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists. The description string names the
    // field and method that need the view and appears in that failure message.
    view = Utils.findRequiredView(source, R.id.lm_main_button_leader, "field 'lm_main_button_leader' and method 'clickLeader'");
    // castView also fails if the found view is not a Button, since the field is typed as one.
    target.lm_main_button_leader = Utils.castView(view, R.id.lm_main_button_leader, "field 'lm_main_button_leader'", Button.class);
    view2131427540 = view;
    // A DebouncingOnClickListener ignores a click that comes right after another bound click. A
    // quick double tap therefore starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_back, "method 'clickBack'");
    view2131427536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_my_luckymoney, "method 'clickMy'");
    view2131427542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMy();
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_button_fightluck, "method 'clickFight'");
    view2131427539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFight();
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_button_common, "method 'clickCommon'");
    view2131427537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommon();
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_button_directional, "method 'clickDir'");
    view2131427538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDir();
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_directional_luckymoney_introduction, "method 'clickDirIntroduction'");
    view2131427541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDirIntroduction();
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_my_send_luckymoney, "method 'clickMySend'");
    view2131427544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMySend();
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_my_received_luckymoney, "method 'clickMyReceive'");
    view2131427543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyReceive();
      }
    });
    // The strings are resolved through the source view's context, so they follow that context's
    // current configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.lm_my_send_luckymoney = res.getString(R.string.lm_my_send_luckymoney);
    target.lm_my_received_luckymoney = res.getString(R.string.lm_my_received_luckymoney);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // This guard makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view field is cleared. The string fields hold no view references and stay set.
    target.lm_main_button_leader = null;

    // Removing each listener drops the anonymous listener that captures target, so the view no
    // longer keeps the activity reachable.
    view2131427540.setOnClickListener(null);
    view2131427540 = null;
    view2131427536.setOnClickListener(null);
    view2131427536 = null;
    view2131427542.setOnClickListener(null);
    view2131427542 = null;
    view2131427539.setOnClickListener(null);
    view2131427539 = null;
    view2131427537.setOnClickListener(null);
    view2131427537 = null;
    view2131427538.setOnClickListener(null);
    view2131427538 = null;
    view2131427541.setOnClickListener(null);
    view2131427541 = null;
    view2131427544.setOnClickListener(null);
    view2131427544 = null;
    view2131427543.setOnClickListener(null);
    view2131427543 = null;
  }
}

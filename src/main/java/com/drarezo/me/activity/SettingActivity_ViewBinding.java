/*
 * ButterKnife binder for SettingActivity. The constructor looks up each required view under
 * source, stores the five bound fields on the target, and wires nine click targets to the
 * activity's click methods through debouncing listeners. Each clickable view is kept in a field so
 * unbind can detach its listener, and unbind may run only once.
 */
package com.drarezo.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarezo.widget.McButton;
import com.branoro.connect.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can remove this view's listener; the same holds for the other view fields
   * below.
   */
  private View mailConfigView;

  private View clearCacheView;

  private View clearAllMessageView;

  private View accountView;

  private View newMessageView;

  private View aboutView;

  private View languageView;

  private View feedbackView;

  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw if the id is absent from the layout, naming the field or
    // method in the message.
    target.languageTV = Utils.findRequiredViewAsType(source, R.id.language_tv, "field 'languageTV'", AppCompatTextView.class);
    target.cacheTV = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTV'", AppCompatTextView.class);
    target.newBtn = Utils.findRequiredViewAsType(source, R.id.new_btn, "field 'newBtn'", McButton.class);
    // main_config is both a bound field and a click target, so it is found once, cast for
    // mailConfigTV and then given a listener.
    view = Utils.findRequiredView(source, R.id.main_config, "field 'mailConfigTV' and method 'clickMailConfig'");
    target.mailConfigTV = Utils.castView(view, R.id.main_config, "field 'mailConfigTV'", AppCompatTextView.class);
    mailConfigView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMailConfig(p0);
      }
    });
    // The toolbar id comes from a different R class than the other ids.
    target.toolbar = Utils.findRequiredViewAsType(source, com.lemon.live.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Views bound only for clicks are not stored on the target.
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clickClearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearCache(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all_message, "method 'clickClearAllMessage'");
    clearAllMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearAllMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account, "method 'clickAccount'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_message, "method 'clickNewMessage'");
    newMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'clickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language, "method 'clickLanguage'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_feedback, "method 'clickFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'clickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeat call hits the check above.
    this.target = null;

    target.languageTV = null;
    target.cacheTV = null;
    target.newBtn = null;
    target.mailConfigTV = null;
    target.toolbar = null;

    // Listeners are removed so the views no longer hold the activity through them.
    mailConfigView.setOnClickListener(null);
    mailConfigView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    clearAllMessageView.setOnClickListener(null);
    clearAllMessageView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    newMessageView.setOnClickListener(null);
    newMessageView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}

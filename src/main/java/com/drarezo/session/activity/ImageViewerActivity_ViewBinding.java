/*
 * Attaches six views of an ImageViewerActivity layout, drawn from three R classes, to the
 * activity's fields, and unbind releases them. Binding happens once in a constructor, and unbind
 * must come afterward and only once.
 */
package com.drarezo.session.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.live.R;
import com.drarezo.widget.McButton;

public class ImageViewerActivity_ViewBinding implements Unbinder {
  private ImageViewerActivity target;

  @UiThread
  public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
    this.target = target;

    // container is taken as a plain View with no type check; the other lookups also verify the
    // class and throw on a mismatch or a missing id.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.viewPager = Utils.findRequiredViewAsType(source, com.saicmotor.eapp.R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.pagerNumber = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.pager_number, "field 'pagerNumber'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, com.saicmotor.eapp.R.id.more_btn, "field 'moreBtn'", ImageView.class);
    target.nonTrackTips = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.non_track_tips, "field 'nonTrackTips'", TextView.class);
    target.downloadBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.download_btn, "field 'downloadBtn'", McButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references after unbind, and any later
    // use of these fields reads null.
    target.container = null;
    target.viewPager = null;
    target.pagerNumber = null;
    target.moreBtn = null;
    target.nonTrackTips = null;
    target.downloadBtn = null;
  }
}

/*
 * Looks up the header's title text view and arrow view and stores them in the title holder, and
 * clears both on unbind. The arrow is fetched as a plain View with no type check, while a missing
 * view still throws.
 */
package com.drarezo.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;

public class SelectedGroupAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SelectedGroupAdapter.TitleHolder target;

  @UiThread
  public SelectedGroupAdapter$TitleHolder_ViewBinding(SelectedGroupAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredView(source, com.branoro.wrap.R.id.arrow, "field 'arrow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedGroupAdapter.TitleHolder target = this.target;
    // The first unbind nulls target, so calling it again is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.arrow = null;
  }
}

/*
 * Binds the title text and the arrow view of a group header row into a TitleHolder, and clears
 * them on unbind.
 */
package com.drarezo.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;

public class SpecialContactsAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SpecialContactsAdapter.TitleHolder target;

  @UiThread
  public SpecialContactsAdapter$TitleHolder_ViewBinding(SpecialContactsAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The arrow is only rotated, so it is fetched as a plain View with no type cast.
    target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialContactsAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.arrow = null;
  }
}

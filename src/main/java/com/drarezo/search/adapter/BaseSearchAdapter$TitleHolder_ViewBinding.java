/*
 * Wires a title row holder's single title text view to its view in the layout and nulls it on
 * unbind.
 */
package com.drarezo.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.branoro.connect.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseSearchAdapter$TitleHolder_ViewBinding implements Unbinder {
  private BaseSearchAdapter.TitleHolder target;

  @UiThread
  public BaseSearchAdapter$TitleHolder_ViewBinding(BaseSearchAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchAdapter.TitleHolder target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference before
    // nulling the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}

/*
 * Binds the dialog's four view fields from its inflated layout and clears them on unbind. A
 * missing view, or one of the wrong type, makes the constructor throw through Utils.
 */
package com.drarezo.contacts.choose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class SelectedBottomDialogFragment_ViewBinding implements Unbinder {
  private SelectedBottomDialogFragment target;

  @UiThread
  public SelectedBottomDialogFragment_ViewBinding(SelectedBottomDialogFragment target,
      View source) {
    this.target = target;

    // Both typed lookups check the view's class as well as its presence; scaleBtn and clearBtn
    // need only to exist.
    target.selectedList = Utils.findRequiredViewAsType(source, R.id.selected_list, "field 'selectedList'", RecyclerView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
    target.scaleBtn = Utils.findRequiredView(source, R.id.scale_button, "field 'scaleBtn'");
    target.clearBtn = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedBottomDialogFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedList = null;
    target.okBtn = null;
    target.scaleBtn = null;
    target.clearBtn = null;
  }
}

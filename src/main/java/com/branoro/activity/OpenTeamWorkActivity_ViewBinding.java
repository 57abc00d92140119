/*
 * Binds the ok_btn view of an OpenTeamWorkActivity to its okButton field and clears it on unbind.
 * Without a source view, the decor view is the lookup root.
 */
package com.branoro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class OpenTeamWorkActivity_ViewBinding implements Unbinder {
  private OpenTeamWorkActivity target;

  @UiThread
  public OpenTeamWorkActivity_ViewBinding(OpenTeamWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenTeamWorkActivity_ViewBinding(OpenTeamWorkActivity target, View source) {
    this.target = target;

    // Throws if ok_btn is absent or not a Button, so okButton is non-null after binding.
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenTeamWorkActivity target = this.target;
    // The target is nulled first, so repeat calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okButton = null;
  }
}

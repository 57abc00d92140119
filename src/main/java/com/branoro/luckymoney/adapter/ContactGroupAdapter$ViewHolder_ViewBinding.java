/*
 * Binds the three views of a contact grid cell into a ContactGroupAdapter.ViewHolder and later
 * releases them. The constructor looks up each view by id in the given cell and stores it in the
 * holder's field. unbind drops the holder reference and nulls those fields, so it can run only
 * once; a second call throws.
 */
package com.branoro.luckymoney.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.luckymoney.R;

public class ContactGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactGroupAdapter.ViewHolder target;

  @UiThread
  public ContactGroupAdapter$ViewHolder_ViewBinding(ContactGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the cell or the view is not of the
    // given class, and it names the quoted field in that error.
    target.lm_contacts_griditem_img = Utils.findRequiredViewAsType(source, R.id.lm_contacts_griditem_img, "field 'lm_contacts_griditem_img'", ImageView.class);
    target.lm_contacts_griditem_select = Utils.findRequiredViewAsType(source, R.id.lm_contacts_griditem_select, "field 'lm_contacts_griditem_select'", ImageView.class);
    target.lm_contacts_griditem_name = Utils.findRequiredViewAsType(source, R.id.lm_contacts_griditem_name, "field 'lm_contacts_griditem_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactGroupAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lm_contacts_griditem_img = null;
    target.lm_contacts_griditem_select = null;
    target.lm_contacts_griditem_name = null;
  }
}

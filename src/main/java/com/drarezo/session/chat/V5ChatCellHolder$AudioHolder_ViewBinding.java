/*
 * Fills an AudioHolder's audio view from the given layout and later clears it; the binding holds
 * on to the holder only until unbind runs.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.McAudioView;
import com.saicmotor.eapp.R;

public class V5ChatCellHolder$AudioHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.AudioHolder target;

  @UiThread
  public V5ChatCellHolder$AudioHolder_ViewBinding(V5ChatCellHolder.AudioHolder target, View source) {
    this.target = target;

    // Throws, naming the field in the message, if the layout has no view with this id, instead of
    // leaving the field null.
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", McAudioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.AudioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioView = null;
  }
}

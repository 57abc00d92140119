/*
 * Fills the three views of a ChatHorizontalPhotoAdapter.ViewHolder from its row view and nulls
 * them again in unbind, which may run only once.
 */
package com.drarezo.session.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;
import com.drarezo.widget.McCheckBox;

public class ChatHorizontalPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is null after unbind, so a second unbind throws.
     */
    private ChatHorizontalPhotoAdapter.ViewHolder target;

    @UiThread
    public ChatHorizontalPhotoAdapter$ViewHolder_ViewBinding(ChatHorizontalPhotoAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or has the wrong class; check_btn
        // must be an McCheckBox.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.checkBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.check_btn, "field 'checkBtn'", McCheckBox.class);
        target.session_video_duration_tv = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.session_video_duration_tv,"field 'session_video_duration_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatHorizontalPhotoAdapter.ViewHolder target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.checkBtn = null;
        target.session_video_duration_tv = null;
    }
}

/*
 * Binds views from a chat screen's layout onto fields of V5ChatActivity and later releases them. A
 * constructor looks up each view id under a root view and writes the result into the matching
 * activity field. unbind then nulls every one of those fields and drops the stored activity.
 * Binding must happen first, and each instance can be unbound only once.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.AudioRecordButton;
import com.drarezo.widget.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.branoro.connect.R;

/**
 * V5ChatActivity 的绑定类
 */
public class V5ChatActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written. It is non-null from construction until unbind sets it
     * to null, and that null is what marks the binding as cleared.
     */
    private V5ChatActivity target;

    /**
     * Searches from the window's decor view, so any id anywhere in the activity's window can be
     * found. The window must exist when this runs, because getWindow() is dereferenced at once.
     */
    @UiThread
    public V5ChatActivity_ViewBinding(V5ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup searches under source. If the view is absent, or a typed lookup finds a
     * view of the wrong class, it throws an exception whose message carries the quoted field
     * description.
     */
    @UiThread
    public V5ChatActivity_ViewBinding(V5ChatActivity target, View source) {
        this.target = target;

        target.chatBottomEdit = Utils.findRequiredViewAsType(source, R.id.chat_bottom_edit, "field 'chatBottomEdit'", EditText.class);
        target.sendVoiceBtn = Utils.findRequiredViewAsType(source, R.id.send_voice_btn, "field 'sendVoiceBtn'", AudioRecordButton.class);
        target.chatBottomBar = Utils.findRequiredViewAsType(source, R.id.chat_bottom_bar, "field 'chatBottomBar'", LinearLayout.class);
        target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
        target.chatTabs = Utils.findRequiredViewAsType(source, R.id.chat_tabs, "field 'chatTabs'", LinearLayout.class);
        target.chatListLayout = Utils.findRequiredViewAsType(source, R.id.chat_list_layout, "field 'chatListLayout'", FrameLayout.class);
        target.chatSendBtn = Utils.findRequiredViewAsType(source, R.id.chat_send_btn, "field 'chatSendBtn'", TextView.class);
        target.chatBottomEditLayout = Utils.findRequiredViewAsType(source, R.id.chat_bottom_edit_layout, "field 'chatBottomEditLayout'", RelativeLayout.class);
        target.actionScale = Utils.findRequiredViewAsType(source, R.id.action_scale, "field 'actionScale'", AppCompatImageView.class);
        // The panel root and sticker panel ids come from com.branoro.wrap.R, not the app's R; the
        // views are declared under that package's resources.
        target.chatPanelRoot = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.chat_panel_root, "field 'chatPanelRoot'", KPSwitchPanelFrameLayout.class);
        // The gallery, sticker and options panels are fetched as plain View with no class check,
        // so any view type with that id satisfies the lookup.
        target.chatGalleryPanel = Utils.findRequiredView(source, R.id.chat_gallery_panel, "field 'chatGalleryPanel'");
        target.chatStickerPanel = Utils.findRequiredView(source, com.branoro.wrap.R.id.chat_sticker_panel, "field 'chatStickerPanel'");
        target.chatOptionsPanel = Utils.findRequiredView(source, R.id.chat_options_panel, "field 'chatOptionsPanel'");
        target.toChatRecordBtn = Utils.findRequiredViewAsType(source, R.id.to_chat_record_btn, "field 'toChatRecordBtn'", TextView.class);
        target.toImgPreviewBtn = Utils.findRequiredViewAsType(source, R.id.to_img_preview_btn, "field 'toImgPreviewBtn'", TextView.class);
        target.toFileBtn = Utils.findRequiredViewAsType(source, R.id.to_file_btn, "field 'toFileBtn'", TextView.class);
        target.toNoticeBtn = Utils.findRequiredViewAsType(source, R.id.to_notice_btn, "field 'toNoticeBtn'", TextView.class);
        // The message-more and reply views are also untyped lookups. They must still exist under
        // source, or binding fails here.
        target.messageMoreLayout = Utils.findRequiredView(source, R.id.view_message_more, "field 'messageMoreLayout'");
        target.replyLayout = Utils.findRequiredView(source, R.id.reply_relative_layout, "field 'replyLayout'");
        target.replyTriangle = Utils.findRequiredView(source, R.id.reply_triangle, "field 'replyTriangle'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before the activity fields are cleared. A
        // second call therefore sees null and throws instead of clearing twice.
        V5ChatActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Clears exactly the fields the two-argument constructor assigned, so the activity no
        // longer holds references to the views after unbinding.
        target.chatBottomEdit = null;
        target.sendVoiceBtn = null;
        target.chatBottomBar = null;
        target.buttonLayout = null;
        target.chatTabs = null;
        target.chatListLayout = null;
        target.chatSendBtn = null;
        target.chatBottomEditLayout = null;
        target.actionScale = null;
        target.chatPanelRoot = null;
        target.chatGalleryPanel = null;
        target.chatStickerPanel = null;
        target.chatOptionsPanel = null;
        target.toChatRecordBtn = null;
        target.toImgPreviewBtn = null;
        target.toFileBtn = null;
        target.toNoticeBtn = null;
        target.messageMoreLayout = null;
        target.replyLayout = null;
        target.replyTriangle = null;
    }
}

/*
 * Holds the six icon buttons of the chat input bar, looked up once from the activity layout, and
 * offers getters plus show and hide toggles for each. Every toggle acts on the button's parent
 * FrameLayout, so the whole slot collapses rather than just the icon. The handle methods combine
 * toggles for chat modes: @ only in group chats, image and capture together under one access flag,
 * and file transfer hiding voice, more and @. No state is kept beyond the views, so the last call
 * for a slot decides its visibility.
 */
package com.drarezo.session.bean

import android.app.Activity
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.FrameLayout

import com.branoro.connect.R

class ChatBottomButtonBean(activity: Activity) {

    /**
     * The views are read during construction, so build this only after the activity's content view
     * containing these ids is set.
     */
    private val chatBottomVoiceBtn: AppCompatImageView = activity.findViewById(R.id.chat_bottom_voice_btn)
    private val chatBottomAtBtn: AppCompatImageView = activity.findViewById(R.id.chat_bottom_at_btn)
    private val chatBottomImgBtn: AppCompatImageView = activity.findViewById(R.id.chat_bottom_img_btn)
    private val chatBottomCaptureBtn: AppCompatImageView = activity.findViewById(R.id.chat_bottom_capture_btn)
    private val chatBottomStickerBtn: AppCompatImageView = activity.findViewById(R.id.chat_bottom_sticker_btn)
    private val chatBottomMoreBtn: AppCompatImageView = activity.findViewById(R.id.chat_bottom_more_btn)


    fun voiceBtn(): AppCompatImageView {
        return chatBottomVoiceBtn
    }

    fun atBtn(): AppCompatImageView {
        return chatBottomAtBtn
    }

    fun imageBtn(): AppCompatImageView {
        return chatBottomImgBtn
    }

    fun captureBtn(): AppCompatImageView {
        return chatBottomCaptureBtn
    }

    fun stickerBtn(): AppCompatImageView {
        return chatBottomStickerBtn
    }

    fun moreBtn(): AppCompatImageView {
        return chatBottomMoreBtn
    }

    /**
     * 隐藏语音按钮
     */
    fun hideVoiceLayout() {
        // The parent must be a FrameLayout; any other parent type makes the cast throw.
        hide(chatBottomVoiceBtn.parent as FrameLayout)
    }

    /**
     * 隐藏@按钮
     */
    fun hideAtLayout() {
        hide(chatBottomAtBtn.parent as FrameLayout)
    }

    /**
     * 隐藏图片按钮
     */
    fun hideImageLayout() {
        hide(chatBottomImgBtn.parent as FrameLayout)
    }

    /**
     * 隐藏相机按钮
     */
    fun hideCaptureLayout() {
        hide(chatBottomCaptureBtn.parent as FrameLayout)
    }

    /**
     * 隐藏Sticker按钮
     */
    fun hideStickerLayout() {
        hide(chatBottomStickerBtn.parent as FrameLayout)
    }

    /**
     * 隐藏更多按钮
     */
    fun hideMoreLayout() {
        hide(chatBottomMoreBtn.parent as FrameLayout)
    }


    /**
     * 显示语音按钮
     */
    fun showVoiceLayout() {
        show(chatBottomVoiceBtn.parent as FrameLayout)
    }

    /**
     * 显示@按钮
     */
    fun showAtLayout() {
        show(chatBottomAtBtn.parent as FrameLayout)
    }

    /**
     * 显示图片按钮
     */
    fun showImageLayout() {
        show(chatBottomImgBtn.parent as FrameLayout)
    }

    /**
     * 显示相机按钮
     */
    fun showCaptureLayout() {
        show(chatBottomCaptureBtn.parent as FrameLayout)
    }

    /**
     * 显示Sticker按钮
     */
    fun showStickerLayout() {
        show(chatBottomStickerBtn.parent as FrameLayout)
    }

    /**
     * 显示更多按钮
     */
    fun showMoreLayout() {
        show(chatBottomMoreBtn.parent as FrameLayout)
    }


    /**
     * 是否显示At按钮
     * @param isGroupChat
     */
    fun handleAtAccess(isGroupChat: Boolean) {
        // For example, handleAtAccess(false) in a one-to-one chat sets the @ slot to GONE.
        if (isGroupChat) {
            showAtLayout()
        } else {
            hideAtLayout()
        }
    }


    /**
     * 是否显示图片按钮
     * @param hasAccess
     */
    fun handleImageAccess(hasAccess: Boolean) {
        // Capture and image share one permission, so both slots always change together here.
        if (hasAccess) {
            showCaptureLayout()
            showImageLayout()
        } else {
            hideCaptureLayout()
            hideImageLayout()
        }
    }

    /**
     * 隐藏语音、更多、@按钮
     */
    fun handleFileTransferAccess() {
        // Only hides; call the show methods to bring these slots back.
        hideVoiceLayout()
        hideMoreLayout()
        hideAtLayout()
    }


    private fun show(view: FrameLayout?) {
        if (view != null) view.visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the slot takes no space and the remaining buttons close the
     * gap.
     */
    private fun hide(view: FrameLayout?) {
        if (view != null) view.visibility = View.GONE
    }
}

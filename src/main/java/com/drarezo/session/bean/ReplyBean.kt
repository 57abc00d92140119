/*
 * Drives the reply-quote bar of a chat screen. init stores the input box, quote layout and
 * triangle, and reply fills the layout with the quoted sender and text, puts an @-mention span
 * into the input box, and shows the bar and keyboard once the main thread is idle. The quoted
 * message is kept as the layout's tag, so zoomOut, restore and getMid read it back from there.
 * reset and zoomIn only hide the views and keep the tag, while release also drops every view
 * reference.
 */
package com.drarezo.session.bean

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.log.MLog
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.session.chat.V5ChatActivity
import com.drarezo.session.chat.V5ChatAdapter
import com.drarezo.session.utils.FlashUtil
import com.drarezo.util.ViewUtils
import com.drarezo.widget.kpswitch.util.KeyboardUtil
import com.branoro.connect.R
import com.branoro.utils.RemindHandler

/**
 * 聊天页回复消息的相关信息
 */
class ReplyBean{


    private var chatBottomEdit: EditText? =null
    private var replyLayout: View? = null
    private var replyTriangle: View? = null
    /**
     * Holds the "name:text" summary shown in the bar and returned by getText; reset and release
     * set it to null.
     */
    private var replyText: String? = null


    fun init(chatEditText: EditText, layout: View, triangle: View) {
        chatBottomEdit = chatEditText
        replyLayout = layout
        replyTriangle = triangle
    }

    /**
     * Fresh reply: the private overload is called with clearText true, so any typed text is
     * replaced by the prefix and mention.
     */
    fun reply(message: IMMessage?) {
        if (chatBottomEdit == null || replyLayout == null || message == null) {
            MLog.e("ReplyBean#reply(message: IMMessage?) params error")
            return
        }
        reply(chatBottomEdit!!, replyLayout!!, message, true)
    }

    /**
     * clearText separates a fresh reply from a redisplay through zoomOut, which rebuilds the bar
     * and listeners but leaves the input box untouched.
     */
    @SuppressLint("SetTextI18n")
    private fun reply(chatBottomEdit: EditText, replyLayout: View, message: IMMessage, clearText:Boolean) {
        // The tag is the only place the quoted message is stored, so later calls depend on it.
        replyLayout.tag = message
        val context = replyLayout.context
        val userId = message.fId
        val userApp = message.getfApp()
        // Group chats mention "@name"; one-to-one chats use the plain sender name.
        val userName = if (SidManager.get().isGroupChat(message.sId)) {
            "@${message.fName}"
        } else {
            message.fName
        }

        if(clearText){
            //清空输入框已有内容
            chatBottomEdit.setText(null)
        }
        val editable = chatBottomEdit.editableText
        val replyText = replyLayout.findViewById<AppCompatTextView>(R.id.reply_text)
        val replyCloseView = replyLayout.findViewById<AppCompatImageView>(R.id.reply_close)
        ViewUtils.expandViewTouchDelegate(replyCloseView, 10, 10, 15, 15)

        this.replyText = "${message.fName}:${ChatMessageHelper.getCommonText(context, message)}"
        replyText.text = this.replyText

        // Clears all input, mention included, then hides the bar; the tag stays set.
        replyCloseView.setOnClickListener {
            chatBottomEdit.text?.clear()
            reset()
        }

        // Returning false lets the click listener still run; the triangle is pressed together with
        // the layout and released in that listener.
        replyLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null) {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            v?.isPressed = true
                            replyTriangle?.isPressed = true
                        }
                    }
                }
                return false
            }
        })

        replyLayout.setOnClickListener {
            replyTriangle?.isPressed = false
            scrollToMsg(context, message)
        }

        if (clearText) {
            chatBottomEdit.append(context.getString(R.string.mc_reply_prefix))
            val rds = RemindHandler.RemindDynamicDrawableSpan(userId, userApp, userName, context)
            // Right after append the cursor sits at the end, so start equals end: with 3
            // characters present, the name "@Amy" fills 3..7, the span covers 3..7 and a space
            // goes in at 7. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
            val start = chatBottomEdit.selectionStart
            val end = chatBottomEdit.selectionEnd
            editable.replace(start, end, userName)
            editable.setSpan(rds, start, start + userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val appendIndex = start + userName.length
            editable.insert(appendIndex, " ")
        }

        // 主线程空闲时显示引用栏并弹出键盘
        Looper.myQueue().addIdleHandler {
            replyLayout.visibility = View.VISIBLE
            replyTriangle?.visibility = View.VISIBLE
            KeyboardUtil.showKeyboard(chatBottomEdit)
            // Returning false removes the idle handler, so it runs once per reply call.
            false
        }
    }

    /**
     * Matches by mid across the adapter list and scrolls to every match; it casts context to
     * V5ChatActivity, so the layout must live in that activity.
     */
    private fun scrollToMsg(context: Context, message: IMMessage) {
        val chatListView = (context as V5ChatActivity).findViewById<RecyclerView>(R.id.chat_list_view)
        val adapter = (chatListView.adapter as V5ChatAdapter)
        adapter.msgList.forEachIndexed { index, iM3Message ->
            if (message.mid == iM3Message.mid) {
                chatListView.smoothScrollToPosition(index)
                val findViewByPosition = chatListView.layoutManager?.findViewByPosition(index)
                if (findViewByPosition != null) {
                    FlashUtil().viewFlash(findViewByPosition)
                } else {
                    // The row may not be laid out until the scroll ends, so one retry follows
                    // after 500 ms; if it is still absent, no flash happens.
                    chatListView.postDelayed({
                        val viewByPosition =
                                chatListView.layoutManager?.findViewByPosition(index) ?: return@postDelayed
                        FlashUtil().viewFlash(viewByPosition)
                    }, 500)
                }
            }
        }
    }

    /**
     * 重置状态，为下一次回复做准备
     */
    fun reset(){
        replyLayout?.visibility = View.GONE
        replyTriangle?.visibility = View.GONE
        replyText = null
    }

    fun release() {
        replyLayout?.visibility = View.GONE
        replyTriangle?.visibility = View.GONE

        replyLayout = null
        chatBottomEdit = null
        replyTriangle = null
        replyText = null
    }

    /**
     * 重新显示引用栏，保留输入框已有内容
     */
    fun zoomOut() {
        // Nothing is redisplayed unless an IMMessage tag is present.
        if (replyLayout == null || replyLayout?.tag == null || replyLayout?.tag !is IMMessage) {
            return
        }
        val replyLayout = replyLayout
        if (replyLayout != null && chatBottomEdit != null) {
            reply(chatBottomEdit!!, replyLayout, replyLayout!!.tag as IMMessage, false)
        }
    }

    /**
     * 隐藏引用栏
     */
    fun zoomIn(){
        replyLayout?.visibility = View.GONE
        replyTriangle?.visibility = View.GONE
    }

    /**
     * 恢复引用状态
     */
    fun restore() {
        if (replyLayout == null || replyLayout?.tag == null || replyLayout?.tag !is IMMessage) {
            return
        }
        val replyLayout = replyLayout
        if (replyLayout != null) {
            // Unlike zoomOut, this uses the public reply, which clears the input box and inserts
            // the mention again.
            reply(replyLayout!!.tag as IMMessage)
        }
    }

    fun getText(): String {
        if(replyText !=null) return replyText!!
        return ""
    }

    /**
     * Since reset keeps the tag, this still returns the last quoted mid after the bar is hidden;
     * only after release does it return an empty string.
     */
    fun getMid(): String {
        replyLayout?.apply {
            if (tag == null || tag !is IMMessage) {
                return ""
            }
            return (tag as IMMessage).mid
        }
        return ""

    }

    /**
     * Stays false until the idle handler has made the bar visible.
     */
    fun isReplyMode(): Boolean {
        if (replyLayout != null && replyLayout?.visibility == View.VISIBLE) {
            return true
        }
        return false
    }
}

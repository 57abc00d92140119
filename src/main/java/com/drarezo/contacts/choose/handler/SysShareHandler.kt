/*
 * Handles content shared into the app from the system share sheet once a single recipient has been
 * picked. handleSingleSelect opens a confirmation dialog that lists the recipient, previews the
 * shared image or text/file name, and takes an optional note. Confirming runs whichever send
 * callbacks the intent's MIME type and extras enabled, and these route to sendText, sendFile or
 * sendImage. Each send resolves the session id and target id through getSidAndUid, sends the
 * content and then the note via leaveMessage. It shows a success or failure tip and, on success,
 * finishes the host activity with RESULT_OK after 500 ms.
 */
package com.drarezo.contacts.choose.handler

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.drarezo.base.TipsDialogType
import com.drarezo.contacts.adapter.SelectedAdapter
import com.drarezo.contacts.choose.ChooseEnv
import com.drarezo.contacts.choose.item.GroupSelectedItem
import com.drarezo.contacts.choose.item.SelectedItem
import com.drarezo.contacts.choose.item.SessionSelectedItem
import com.drarezo.contacts.choose.item.UserSelectedItem
import com.drarezo.im.api.manager.GroupManager
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.type.DataFetchType
import com.drarezo.im.api.type.MessageType
import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.sticker.emojicon.Emojix
import com.drarezo.util.ResUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.StringUtils
import com.drarezo.util.ToastUtils
import com.branoro.bean.ChatBean
import com.branoro.bean.MessageBuilder
import com.branoro.connect.R
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.utils.EmojiUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

class SysShareHandler(env: ChooseEnv) : SelectHandler(env) {

    override fun requestCode(): Int = 15

    /**
     * @param intent 系统分享跳转到app，携带的转发内容
     * */
    override fun handleSingleSelect(item: SelectedItem?, intent: Intent?) {
        // The dialog is only built when the intent carries a non-empty MIME type, which
        // createDialog then reads with a non-null assertion.
        if (intent?.type?.isNotEmpty()!!) {
            createDialog(item!!, intent!!)
        }
    }

    override fun handleResult(data: Bundle?) {

    }

    private fun createDialog(item: SelectedItem, data: Intent) {
        val mimeType = data.type!!

        @SuppressLint("InflateParams")
        val contentView = LayoutInflater.from(context()).inflate(R.layout.p_contacts_dialog_share_message_content, null)
        val title = contentView.findViewById<TextView>(com.drarezo.contacts.R.id.title)
        title.text = context().getString(R.string.p_contacts_send_msg_to)
        // The set always holds exactly the one chosen item, so selectedCount is 1 and the list
        // below is laid out vertically; the horizontal branch applies only to counts above 1.
        val selectedSet = hashSetOf(item)
        val selectedCount = selectedSet.size
        val layoutManager = LinearLayoutManager(context())
        layoutManager.orientation = if (selectedCount > 1) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.selected_list)
        recyclerView.layoutManager = layoutManager
        val selectedAdapter = SelectedAdapter(selectedSet, 5)
        selectedAdapter.showFileTransfer(env().supportFileTransfer())
        recyclerView.adapter = selectedAdapter
        val content = contentView.findViewById<FrameLayout>(com.drarezo.contacts.R.id.content)
        if (mimeType.startsWith("image/")) {
            //图片
        } else if (mimeType.startsWith("text/")) {
            //文本
        } else if (mimeType.startsWith("application/")) {
            //文件
        } else if (mimeType.startsWith("video/")) {
            //小视频
        } else if (mimeType.startsWith("audio/")) {
            //音频
        } else {

        }

        // These stay null unless the branch below assigns them, and the positive button runs only
        // the non-null ones, so the MIME type and extras decide what gets sent.
        var sendTextCallback: TextCallback? = null
        var sendFileCallback: FileCallback? = null
        var sendImageCallback: ImageCallback? = null
        val example: View
        // The "files" extra carries plain path strings; when it is absent the files list simply
        // stays empty.
        val filesPath = data.getStringArrayListExtra("files")
        val files = arrayListOf<File>()
        filesPath?.apply {
            forEach {
                files.add(File(it))
            }
        }
        if(mimeType.startsWith("image/")){
            val stream = arrayListOf<Parcelable>()
            // ACTION_SEND carries one stream Uri and ACTION_SEND_MULTIPLE a list; any other action
            // leaves stream empty.
            if(TextUtils.equals(data.action, Intent.ACTION_SEND)){
                val uri: Parcelable = data.getParcelableExtra(Intent.EXTRA_STREAM)
                stream.add(uri)
            }else if(TextUtils.equals(data.action,Intent.ACTION_SEND_MULTIPLE)){
                val uris: ArrayList<Parcelable> = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
                stream.addAll(uris)
            }
            //图片
            val size = SizeUtils.dp2px(context(), 68f)
            val params = FrameLayout.LayoutParams(size, size)
            params.gravity = Gravity.CENTER
            example = ImageView(context())
            // Preview source: with exactly one file whose name starts with
            // "system_share_temp_file", its path is loaded; otherwise the first stream entry is
            // loaded.
            val fileTemp = files.firstOrNull()
            GlideApp.with(example.context)
                .load(if (files.size == 1 && fileTemp != null && fileTemp.name.startsWith("system_share_temp_file")) fileTemp.path else {
                    (stream.first())
                })
                .placeholder(GlideUtil.getImagePlaceholderDrawable(context()))
                .error(GlideUtil.getImageErrorDrawable(context()))
                .centerCrop()
                .into(example)
            example.layoutParams = params

            // The image send uses the paths from the files extra, not the stream entries, which
            // only feed the preview.
            sendImageCallback = object : ImageCallback {
                override fun execute(files: List<File>, leaveMsg: String) {
                    sendImage(item, files, leaveMsg)
                }
            }
        }else{
            // Non-image types fall here, so text, application, video and audio shares all preview
            // as text.
            val sharedText = data.getStringExtra(Intent.EXTRA_TEXT)
            example = TextView(context())
            Emojix.wrapView(example)
            example.setTextColor(ResUtils.getAttrColor(context(), com.drarezo.contacts.R.attr.subtitleColor))
            // A file share shows the first file's name; otherwise the shared text is shown, cut to
            // 5 lines with an end ellipsis.
            example.text = if (files.isNotEmpty()) files.first().name else sharedText
            example.maxLines = 5
            example.ellipsize = TextUtils.TruncateAt.END
            StringUtils.setTextViewSpannableEllipsizeEnd(example)
            // Both callbacks can be set at once, for example a file path list plus EXTRA_TEXT, in
            // which case both the text and the file are sent.
            if (files.isNotEmpty()) {
                sendFileCallback = object : FileCallback {
                    override fun execute(file: File, leaveMsg: String) {
                        sendFile(item, file, leaveMsg)
                    }
                }
            }
            if (sharedText != null) {
                sendTextCallback = object : TextCallback {
                    override fun execute(leaveMsg: String) {
                        sendText(item, sharedText!!, leaveMsg)
                    }
                }
            }
        }

        content.addView(example)
        val input = contentView.findViewById<EditText>(R.id.input)

        val alertDialog = AlertDialog.Builder(context()).setView(contentView).setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // The note is trimmed, so a whitespace-only entry becomes empty and leaveMessage
                // skips it.
                val leaveMsg = input.text.toString().trim()
                sendTextCallback?.execute(leaveMsg)

                // first() is reached only when sendFileCallback exists, which requires files to be
                // non-empty.
                sendFileCallback?.execute(files.first(), leaveMsg)

                sendImageCallback?.execute(files, leaveMsg)
            }
        }).setNegativeButton(android.R.string.cancel, null).create()
        // Tapping the recipient abandons this dialog and returns to the selection screen through
        // the environment.
        selectedAdapter.setOnItemClickListener(object : SelectedAdapter.OnItemClickListener {
            override fun onItemClick(holder: SelectedAdapter.ViewHolder, item: SelectedItem) {
                alertDialog.dismiss()//选择其他人
                env().showSelected()
            }

        })
        alertDialog.show()
    }

    /**
     * Validates and sends the shared text, then the note. With no subscribeOn, the chain runs
     * synchronously on the thread that subscribes.
     */
    private fun sendText(item: SelectedItem, sharedText: String, leaveMsg: String?) {
        Observable.just(item)
            .filter {
                // A group target must resolve to a locally cached team; if it doesn't, a toast is
                // shown and the chain completes without sending or showing loading.
                if (!it.isUser && GroupManager.get().getTeam(it.uniqueKey(), DataFetchType.LOCAL) == null) {
                    ToastUtils.showShort(context(), R.string.error_get_team_info)
                    false
                } else {
                    true
                }
            }
            .filter {
                // Empty text is dropped silently; 3001 characters or 101 emojis are rejected with
                // a toast, while exactly 3000 and 100 pass.
                if (TextUtils.isEmpty(sharedText)) false
                else if (sharedText.length > 3000) {
                    ToastUtils.showShort(context(), String.format(context().getString(R.string.mc_tip_max_lenght), 3000))
                    false
                } else if (EmojiUtil.getEmojis(sharedText) > 100) {
                    ToastUtils.showShort(context(), R.string.mc_tip_max_emoji_lenght)
                    false
                } else true
            }
            .doOnNext { context().showLoading() }
            .doOnNext {
                val sidAndUid = getSidAndUid(it)
                val gson = Gson()
                MessageBuilder.builder().sid(sidAndUid[0]).uid(sidAndUid[1])
                    .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                    .body(sharedText)
                    .atIds(gson.toJson(arrayListOf<String>()))
                    .atAppkeys(gson.toJson(arrayListOf<String>()))
                    .toAppkey(it.appkey())
                    .buildAndSend()
                // The note is sent after the main message, so it follows the shared content in the
                // conversation.
                leaveMessage(it, sidAndUid, leaveMsg)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                context().showTips(TipsDialogType.SUCCESS, context().getString(R.string.p_contacts_share_success))
                // The Handler is created after observeOn(mainThread), so it binds to the main
                // looper; the 500 ms delay lets the success tip show before the activity finishes.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        context().setResult(Activity.RESULT_OK)
                        context().finish()
                    }

                }, 500)
            }
            .doOnError {
                // Any exception from the send steps ends here; the empty error lambda in subscribe
                // keeps RxJava from raising it again as unhandled.
                context().showTips(TipsDialogType.FAIL, context().getString(R.string.p_contacts_share_failed))
                MLog.e(it)
            }
            .compose(context().bindToLifecycle())
            .subscribe({ }, { })
    }

    /**
     *  //判断是群聊还是单聊
     * @return sidAndUid[0] == sid ,sidAndUid[1] == uid
     */
    private fun getSidAndUid(item: SelectedItem): Array<String> {
        // sessionGroup is true for a group item, or for a session item whose isGroup flag is set.
        val group = item is GroupSelectedItem
        val sessionGroup = if (group) group
        else (item is SessionSelectedItem && item.isGroup)
        val uid: String
        val sid: String
        // For a user, the sid is derived from the target's avatar key and the current user's uid,
        // and the same uid is used as the target.
        if (item is UserSelectedItem) {
            uid = item.avatarKey().toString()
            sid = SidManager.get().getChatSid(uid, MucSdk.uid())
        } else if (group) {
            uid = item.uniqueKey()
            val info = (item as GroupSelectedItem).teamInfo
            sid = info.team_id
        } else if (item is SessionSelectedItem) {
            // A group session targets its own sid, while a one-to-one session targets the peer's
            // avatar key; both use the session's sid.
            uid = if (sessionGroup) item.session.sid else item.avatarKey().toString()
            sid = item.session.sid
        } else {
            // Any other item type falls back to its unique key and a derived chat sid.
            uid = item.uniqueKey()
            sid = SidManager.get().getChatSid(uid, MucSdk.uid())
        }

        return arrayOf(sid, uid)
    }

    /**
     * Sends the note as a plain chat message with empty at-lists to the same sid/uid; a null or
     * empty note sends nothing.
     */
    private fun leaveMessage(item: SelectedItem, sidAndUid: Array<String>, leaveMsg: String?) {
        if (leaveMsg != null && leaveMsg.isNotEmpty()) {
            val gson = Gson()
            MessageBuilder.builder().sid(sidAndUid[0]).uid(sidAndUid[1])
                .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                .body(leaveMsg)
                .atIds(gson.toJson(arrayListOf<String>()))
                .atAppkeys(gson.toJson(arrayListOf<String>()))
                .toAppkey(item.appkey()).buildAndSend()
        }

    }

    /**
     * Sends one file through ChatBean and then the note, using the same tip, delay and finish flow
     * as sendText but without any validation.
     */
    private fun sendFile(item: SelectedItem, file: File, leaveMsg: String) {
        Observable.just(item)
            .doOnSubscribe { context().showLoading() }
            .doOnNext {
                val sidAndUid = getSidAndUid(it)

                ChatBean.getInstance().chatFile(context(), sidAndUid[0], sidAndUid[1], file.path, it.appkey())
                leaveMessage(it, sidAndUid, leaveMsg)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                context().showTips(TipsDialogType.SUCCESS, context().getString(R.string.p_contacts_share_success))
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        context().setResult(Activity.RESULT_OK)
                        context().finish()
                    }

                }, 500)
            }
            .doOnError {
                context().showTips(TipsDialogType.FAIL, context().getString(R.string.p_contacts_share_failed))
                MLog.e(it)
            }
            .compose(context().bindToLifecycle())
            .subscribe({ }, { })
    }

    /**
     * Sends every path in files as a separate image message in list order, then one note after all
     * of them.
     */
    private fun sendImage(item: SelectedItem, files: List<File>, leaveMsg: String) {
        Observable.just(item)
            .doOnSubscribe { context().showLoading() }
            .doOnNext {
                val sidAndUid = getSidAndUid(it)
                files.forEach { f ->
                    ChatBean.getInstance().chatImage(context(), sidAndUid[0], sidAndUid[1], f.path, it.appkey(), false)
                }
                leaveMessage(it, sidAndUid, leaveMsg)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                context().showTips(TipsDialogType.SUCCESS, context().getString(R.string.p_contacts_share_success))
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        context().setResult(Activity.RESULT_OK)
                        context().finish()
                    }

                }, 500)
            }
            .doOnError {
                context().showTips(TipsDialogType.FAIL, context().getString(R.string.p_contacts_share_failed))
                MLog.e(it)
            }
            .compose(context().bindToLifecycle())
            .subscribe({ }, { })

    }


    /**
     * These callbacks are created inside createDialog so each one captures the chosen item and the
     * shared content; the dialog only supplies the note text.
     */
    interface TextCallback {

        fun execute(leaveMsg: String)
    }

    interface FileCallback {

        fun execute(file: File, leaveMsg: String)
    }

    interface ImageCallback {

        fun execute(files: List<File>, leaveMsg: String)
    }

}

/*
 * Shows a preview of one favorited IM message in an alert dialog and, when the user confirms,
 * forwards that message to the current chat. show() creates the fragment and puts sid, uid and the
 * message both into fields and into the arguments bundle; onCreateDialog reads them back, inflates
 * a layout chosen by the message sub-type into a ConstraintLayout, and uses isSupportSend to pick
 * the buttons. The send button routes to onClick, which checks image access and then forwards the
 * message on an io thread through RxJava. Loading, failure and success tips go through
 * McTipsDialogDelegate, and finish() is called on its context one second after a successful send.
 */
package com.drarezo.favorites

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.lemon.live.R
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.type.SidType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.muc.api.MucSdk
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.util.FileUtils
import com.drarezo.util.SizeUtils
import com.drarezo.widget.dialog.McTipsDialogDelegate
import com.branoro.bean.ChatBean
import com.branoro.bean.UserAppAccess
import com.branoro.connect.BuildConfig
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.IMUriLoader
import com.branoro.glide.ImImageRequestListener
import com.branoro.glide.McUri
import com.branoro.utils.FileUtil

import com.drarezo.log.MLog
import com.branoro.connect.R as ConnectR

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.p_favorites_recycler_item_file.view.icon
import kotlinx.android.synthetic.main.p_favorites_recycler_item_file.view.name
import kotlinx.android.synthetic.main.p_favorites_recycler_item_file.view.size
import kotlinx.android.synthetic.main.p_favorites_recycler_item_txt.view.description

class FavoriteSendDialog : DialogFragment(),
    DialogInterface.OnClickListener {
    companion object {
        /**
         * Use this entry point: sid, uid and message are lateinit fields, and onCreateDialog reads
         * message before anything else sets it. They are kept in the arguments too, so a dialog
         * the system recreates has them.
         */
        fun show(fragmentManager: FragmentManager, sid: String, uid: String,message:IMMessage) {
            val dialog = FavoriteSendDialog()
            message.serial()
            dialog.sid = sid
            dialog.uid = uid
            dialog.message = message
            // The keys "sid", "uid" and "message" must match the reads in onCreateDialog, and the
            // cast there relies on IMMessage being stored as a Serializable.
            dialog.arguments = Bundle().apply { putString("sid", sid); putString("uid", uid); putSerializable("message", message) }
            dialog.show(fragmentManager, FavoriteSendDialog::class.java.simpleName)
        }
    }

    /**
     * All three fields are lateinit, so reading one in onCreateDialog or onClick before show() or
     * the arguments set it throws UninitializedPropertyAccessException.
     */
    private lateinit var message:IMMessage
    private lateinit var sid: String
    private lateinit var uid:String
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments, the fields keep what show() assigned; with arguments, these values
        // replace them, and the !! throws if a string key is absent.
        arguments?.let {
            sid = it.getString("sid")!!
            uid = it.getString("uid")!!
            message = it.getSerializable("message") as IMMessage
        }
        // Every branch inflates with attachToRoot true, so the layout's views become children of
        // this container and the synthetic icon, name, size and description lookups find them by
        // id inside it.
        val container = ConstraintLayout(context)
        // The 25dp padding is converted to pixels for the current screen density before it is
        // applied to all four sides.
        val padding = SizeUtils.dp2px(context!!, 25f)
        container.setBackgroundResource(R.color.M02)
        container.setPadding(padding,padding,padding,padding)
        when(message.messageSubType){
            MessageType.SubType.MESSAGE_CHAT_IMAGE->{
                LayoutInflater.from(context).inflate(
                    ConnectR.layout.p_favorites_recycler_item_image,
                    container,
                    true
                )
                val icon = container.icon
                val iconPortrait = container.icon
                // icon and iconPortrait are the same view, so this switches the image to wrap its
                // content in both directions.
                val lp = iconPortrait.layoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                icon.layoutParams = lp
                // The constraints are cloned from the inflated layout and then extended, pinning
                // the image's right edge to the parent's right edge before they are written back.
                val cSet = ConstraintSet()
                cSet.clone(container)
                cSet.connect(icon.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                cSet.applyTo(container)

                // The "thum"=1 query parameter is added to the message URI, and the message itself
                // travels as the IMUriLoader.MSG option. The listener receives the image view and
                // the two tip strings for an expired file and a bucket error.
                GlideApp.with(container).load(McUri.toImUri(message).appendQueryParameter("thum", "1").build())
                    .placeholder(GlideUtil.getImagePlaceholderDrawable(context!!))
                    .error(GlideUtil.getImageErrorDrawable(context!!))
                    .centerCrop()
                    .apply(RequestOptions().set(IMUriLoader.MSG, message))
                    .listener(ImImageRequestListener(container.icon, ConnectR.string.p_session_file_expire_tips, ConnectR.string.p_session_file_bucket_error_tips))
                    .into(container.icon)
            }
            MessageType.SubType.MESSAGE_CHAT_SHARE -> {
                LayoutInflater.from(context).inflate(
                    ConnectR.layout.p_favorites_recycler_item_link,
                    container,
                    true
                )
                container.icon.setImageResource(ConnectR.drawable.p_favorites_link_icon)
                container.description.text = message.elementShareInfo.title
            }
            MessageType.SubType.MESSAGE_CHAT_FILE -> {
                LayoutInflater.from(context).inflate(
                    ConnectR.layout.p_favorites_recycler_item_file,
                    container,
                    true
                )
                // The icon is chosen from the file name's extension, and the byte count is
                // formatted into a readable size string.
                val file = ImMessageFileHelper.elementFile(message)
                val fileName = file.fName
                container.icon.setImageResource(FileUtil.getFileIcon(FileUtils.getFileExtension(fileName)))
                container.name.text = fileName
                container.size.text = FileUtils.byte2FitMemorySize(file.fSize)

            }
            MessageType.SubType.MESSAGE_CHAT_LOCATION -> {
                LayoutInflater.from(context).inflate(
                    ConnectR.layout.p_favorites_recycler_item_location,
                    container,
                    true
                )
                container.name.text = message.elementLocation.desc
            }
            MessageType.SubType.MESSAGE_CHAT_RICHTEXT -> {
                LayoutInflater.from(context).inflate(
                    ConnectR.layout.p_favorites_recycler_item_merge,
                    container,
                    true
                )
                // A null elementContents leaves every text row in its inflated state.
                val elementContents = message.elementContents
                if (elementContents != null) {
                    // Children from index 1 on must all be TextViews, or the cast throws. Child i
                    // shows content i-1. With 3 contents and childCount 6, rows 1 to 3 show
                    // contents 0 to 2 and rows 4 and 5 are hidden.
                    for (i in 1 until container.childCount) {
                        val textView = container.getChildAt(i) as TextView
                        if (i - 1 < elementContents.size) { //如果当前内容的位置小于字段数组的长度，则进行显示
                            textView.visibility = View.VISIBLE
                            textView.text = ChatMessageHelper.getCommonText(
                                container.context,
                                elementContents[i - 1] as IMMessage.ElementRichText
                            )
                        } else {
                            textView.visibility = View.GONE
                        }
                    }
                }
            }
            MessageType.SubType.MESSAGE_CHAT_MERGE -> {
                LayoutInflater.from(context).inflate(
                    ConnectR.layout.p_favorites_recycler_item_merge,
                    container,
                    true
                )
                // This uses the same row layout as rich text, but each row is prefixed with the
                // entry's fName and a colon.
                val elementMerge = message.elementMergeMsg
                if (elementMerge != null) {
                    for (i in 1 until container.childCount) {
                        val textView = container.getChildAt(i) as TextView
                        if (i - 1 < elementMerge.size) { //如果当前内容的位置小于字段数组的长度，则进行显示
                            textView.visibility = View.VISIBLE
                            textView.text =
                                elementMerge[i - 1].fName + ":" + ChatMessageHelper.getCommonText(
                                    container.context,
                                    elementMerge[i - 1]
                                )
                        } else {
                            textView.visibility = View.GONE
                        }
                    }
                }
            }
            MessageType.SubType.MESSAGE_CHAT_AUDIO->{
                LayoutInflater.from(context).inflate(
                    ConnectR.layout.p_favorites_recycler_item_txt,
                    container,
                    true
                )
                // When voice forwarding is disabled, a centered unsupported-type tip is shown
                // instead of the text. isSupportSend returns false in that same case, so the
                // dialog offers only the acknowledge button.
                if(BuildConfig.F_DISABLE_FORWARD_VOICE){
                    container.description.gravity = Gravity.CENTER
                    container.description.setText(ConnectR.string.p_favorites_unsupported_type_send_tips)
                }else {
                    container.description.text =
                        ChatMessageHelper.getCommonText(context!!, message)
                }
            }
            else->{
                LayoutInflater.from(context).inflate(
                    ConnectR.layout.p_favorites_recycler_item_txt,
                    container,
                    true
                )
                container.description.text =
                    ChatMessageHelper.getCommonText(context!!, message)
            }

        }

        val dlgBuilder = AlertDialog.Builder(context!!)
        dlgBuilder.setView(container)
        // The send button uses this fragment as its listener, which leads to onClick. Cancel has a
        // null listener and only dismisses the dialog. An unsupported message gets a single
        // acknowledge button with no action.
        if(isSupportSend(message)) {
            dlgBuilder.setPositiveButton(ConnectR.string.p_favorites_send,this)
                .setNegativeButton(android.R.string.cancel, null)
        }else{
            dlgBuilder.setPositiveButton(ConnectR.string.p_favorites_known,null)
        }

        val dialog = dlgBuilder.create()
        return dialog
    }

    @SuppressLint("CheckResult")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // tipsDelegate is null when the fragment has no activity, and then every tip, loading call
        // and finish below is skipped silently.
        val tipsDelegate = activity?.let { McTipsDialogDelegate(it) }

        // Images need UserAppAccess.hasImageAccess(). Without it, the same tip code 3 used on the
        // error path is shown, and nothing is sent.
        if(message.messageSubType == MessageType.SubType.MESSAGE_CHAT_IMAGE && !UserAppAccess.hasImageAccess()){
            tipsDelegate?.showTips(3,getString(ConnectR.string.p_favorites_send_failed_for_no_access))
            return;
        }
        Observable.fromCallable {
            // A GROUPCHAT sid is itself the target. For any other sid type, the message goes to
            // uid.
            val isGroup = SidManager.get().getType(sid) == SidType.GROUPCHAT
            val to = if (isGroup) {
                sid
            } else {
                uid
            }
            // The message first goes through transferMergeMsg, and the result is forwarded with
            // the group flag, the target and the SDK app key. This runs inside fromCallable, so
            // its result or exception feeds the stream below.
            ChatBean.getInstance().forwardMsg(ChatMessageHelper.transferMergeMsg(message), isGroup, to, MucSdk.appKey())
        }.subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // This runs when subscribe is called from onClick on the main thread, before the
                // callable starts on the io scheduler.
                tipsDelegate?.showLoading()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                MLog.e(error)
                // observeOn makes this error tip run on the main thread. The error is logged
                // first.
                tipsDelegate?.showTips(3,
                    tipsDelegate?.context()?.getString(ConnectR.string.p_favorites_send_failed))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Success shows tip code 2. The finish call is delayed by 1000 ms so the tip stays
                // visible before its context is finished.
                tipsDelegate?.showTips(2,
                    tipsDelegate?.context()?.getString(ConnectR.string.p_favorites_send_success))
                Handler(Looper.getMainLooper()).postDelayed({ tipsDelegate?.context()?.finish() }, 1000)
            }

    }

    /**
     * This returns false only for an audio message while F_DISABLE_FORWARD_VOICE is set. Every
     * other sub-type, and audio with the flag off, counts as sendable.
     */
    private fun isSupportSend(message: IMMessage):Boolean{
        if (message.messageSubType != MessageType.SubType.MESSAGE_CHAT_AUDIO ||
                 !BuildConfig.F_DISABLE_FORWARD_VOICE
        ) {
            return true
        }
        return false;
    }
}

/*
 * Shows or hides a group-chat banner for an ongoing audio or video call, driven by call notices
 * whose JSON body carries the operation, room and participants. init replays the last notice saved
 * in ConfigBean under "av_chat_" plus the session id, and handleAVChatEvent handles each live
 * notice. When the current user is a participant, the sender's profile is fetched and the banner
 * gets its text and a click-to-join action. An end, a kick-out, not being a participant or any
 * exception hides the banner instead. show and hide swap the banner with the chat tabs row,
 * restoring the tabs only if they were visible when this object was built.
 */
package com.drarezo.session.bean

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.drarezo.im.api.model.IMMessage
import com.drarezo.session.chat.ChatEnv
import com.branoro.ConnectApplication
import com.branoro.bean.ConfigBean
import com.branoro.commonui.CommonApplication
import com.branoro.connect.R
import com.branoro.core.impl.Organization
import com.branoro.model.OrganizationUser
import com.branoro.rest.OrgRequestHeaderBuilder
import com.branoro.rest.result.OrgObserver
import com.drarezo.log.MLog
import com.drarezo.util.StringUtils
import com.branoro.utils.AvChatUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class AvChatBean(activity: Activity, var env: ChatEnv) {
    internal val avChatTip = activity.findViewById(R.id.avchat_tips) as TextView

    private val chatTabsLayout = activity.findViewById(R.id.chat_tabs) as LinearLayout
    /**
     * Snapshot taken once at construction, so show and hide only touch the tabs row if it was
     * VISIBLE then; later changes to its visibility are not seen here.
     */
    private val chatTabsLayoutVisibility = chatTabsLayout.visibility

    fun init() {
        // Only group chats replay a stored notice; handleAVChatEvent itself does not check
        // isGroupChat.
        if (!env.isGroupChat)
            return

        val originJson = ConfigBean.getInstance().get("av_chat_" + env.sid)
        // Gson returns null for a null input, so when no notice was saved nothing is replayed and
        // the banner keeps its layout state.
        val avChatMessage = Gson().fromJson(originJson, IMMessage::class.java)
        if (avChatMessage != null) handleAVChatEvent(avChatMessage)
    }

    fun handleAVChatEvent(noticeMessage: IMMessage) {
        try {
            // Notices for other sessions are ignored so this chat never shows another
            // conversation's call.
            if (!TextUtils.equals(noticeMessage.sId, env.sid)) return

            val body = JSONObject(noticeMessage.getBody())
            val targetUid = body.optJSONArray("targetUserIds")//创建或邀约时，被邀请人的id
            val roomType = body.optInt("roomType", 2)//聊天类型 2：语音，其他：视频
            val roomId = body.optString("roomId")//房间id
            val operation = body.optString("operation")//状态

            // Participants are the sender first, then each target not already present; sender "u1"
            // with targets ["u2","u1","u3"] gives [u1, u2, u3].
            val list = ArrayList<String>()
            list.add(noticeMessage.getFId())//发消息人
            var length = targetUid.length()

            var i = 0
            while (i < length) {
                val target = targetUid[i] as String
                if (!list.contains(target)) {
                    list.add(target)
                }
                i++
            }

            // These five operations mean a call is live, so the banner may need showing; END and
            // KICK_OUT only ever hide it.
            if (TextUtils.equals(operation, "CREATE") || TextUtils.equals(operation, "INVITE") || TextUtils.equals(operation, "REDIAL") || TextUtils.equals(operation, "JOIN") || TextUtils.equals(operation, "QUIT")) {
                // When the local user sent a CREATE or JOIN, they are added so they count as a
                // participant even if absent from the targets.
                if ((TextUtils.equals(operation, "CREATE") || TextUtils.equals(operation, "JOIN")) && noticeMessage.isSender) {
                    if (!list.contains(CommonApplication.getApp().lastUid)) {
                        list.add(CommonApplication.getApp().lastUid)
                    }
                }

                // Only participants see the banner; everyone else has it hidden.
                if (list.contains(ConnectApplication.getApp().lastUid)) {
                    // The sender lookup runs on the io scheduler and the banner is updated on the
                    // main thread once it finishes.
                    Organization.getInstance(env.context).getUser(OrgRequestHeaderBuilder.min(), noticeMessage.fId, ConnectApplication.getApp().baseAppKey)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : OrgObserver<OrganizationUser>(env.context) {
                                // roomType 2 picks the audio texts and any other value the video
                                // texts; INVITE names the sender, falling back to the sender id
                                // when the profile name is empty, while the other live operations
                                // show a generic in-progress text.
                                override fun onSuccess(result: OrganizationUser) {
                                    show()
                                    if (roomType == 2) {
                                        if (TextUtils.equals(operation, "INVITE")) {
                                            avChatTip.text = String.format(String.format(StringUtils.getStringByName(mContext, "av_chat_group_create_audio_header_tip"), if (!TextUtils.isEmpty(result.getName())) result.getName() else noticeMessage.getFId()))
                                        } else {
                                            avChatTip.text = StringUtils.getStringByName(mContext, "av_chat_group_audio_header_playing_tip")
                                        }
                                    } else {
                                        if (TextUtils.equals(operation, "INVITE")) {
                                            avChatTip.text = String.format(String.format(StringUtils.getStringByName(mContext, "av_chat_group_create_video_header_tip"), if (!TextUtils.isEmpty(result.getName())) result.getName() else noticeMessage.getFId()))
                                        } else {
                                            avChatTip.text = StringUtils.getStringByName(mContext, "av_chat_group_video_header_playing_tip")
                                        }
                                    }
                                    // The click passes the participant list built for this notice,
                                    // so a later notice only changes the target after it has
                                    // replaced this listener.
                                    avChatTip.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View) {
                                            AvChatUtil.joinAVChatRoom(noticeMessage.sId,
                                                    roomId,
                                                    list,
                                                    roomType)
                                        }
                                    })
                                }

                                // A failed lookup is only logged; the banner keeps whatever state
                                // it already had.
                                override fun onFailed(e: Throwable) {
                                    MLog.e(e)
                                }
                            })
                } else {
                    hide()
                }
            } else if (TextUtils.equals(operation, "END")) {
                // END hides the banner whether or not the local user was a participant.
                if (TextUtils.equals(noticeMessage.sId, env.sid)) {
                    hide()
                }
            } else if (TextUtils.equals(operation, "KICK_OUT")//多人时，发起人将开启人员踢出房间的情况
                    && list.contains(CommonApplication.getApp().lastUid)) {
                hide()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hide()
        }

    }

    /**
     * The banner takes the tabs row's place, so both are never visible at once.
     */
    internal fun show() {
        avChatTip.visibility = View.VISIBLE

        if (chatTabsLayoutVisibility == View.VISIBLE) {
            chatTabsLayout.visibility = View.GONE
        }
    }

    private fun hide() {
        avChatTip.visibility = View.GONE

        if (chatTabsLayoutVisibility == View.VISIBLE) {
            chatTabsLayout.visibility = View.VISIBLE
        }
    }
}

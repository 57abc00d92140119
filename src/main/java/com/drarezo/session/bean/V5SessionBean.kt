/*
 * A lazily created singleton that the IM SDK and EventBus both drive. sessionUpdater fills in each
 * session row as messages arrive, and the EventBus handlers write service-account and
 * group-assistant rows into SessionManager. Every write path keeps the same order: store the
 * session, recompute the aid rows with refreshCountOfAid, then call notifyChanged so list
 * observers reload. openSessionSid is the one piece of shared mutable state. save() reads it to
 * skip unread increments, and the updater reports it to the SDK. The bean registers with EventBus
 * in init and unregisters on ON_DESTROY of whichever lifecycle it observes.
 */
package com.drarezo.session.bean

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.text.TextUtils

import com.drarezo.im.api.listener.ImListener
import com.drarezo.im.api.listener.SessionUpdateListener
import com.drarezo.im.api.manager.GroupManager
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.model.TeamInfo
import com.drarezo.im.api.type.AidType
import com.drarezo.im.api.type.DataFetchType
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.type.SidType
import com.drarezo.im.core.ImSidDelimiter
import com.drarezo.log.MLog
import com.branoro.commonui.CommonApplication
import com.branoro.connect.R
import com.branoro.glide.McUri
import com.branoro.bean.SettingBean
import com.branoro.bean.V5SessionBeanBase
import com.branoro.assistant.event.GroupAssistantEvent
import com.branoro.serviceno.event.ServiceDisableEvent
import com.branoro.serviceno.event.ServiceInSessionEvent
import com.branoro.serviceno.event.ServiceRecModeChangeRequestEvent
import com.branoro.serviceno.event.ServiceSavePushEvent
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.sql.SQLException

/**
 * The session list's shared state: the chat that is open, unread counts, and the service-account
 * sessions that follow the service events.
 */
class V5SessionBean private constructor() : V5SessionBeanBase, LifecycleObserver {

    /**
     * Holds the sid of the chat on screen, or null when no chat is open.
     */
    override var openSessionSid: String? = null

    /**
     * The count is read again from SessionManager on every access, with AidType.TYPE_NONE as the
     * filter. A database error is logged and reads as 0.
     */
    override val unReads: Int
        get() = try {
            SessionManager.get().getAllUnread(AidType.TYPE_NONE)
        } catch (e: SQLException) {
            MLog.e(e)
            0
        }

    /**
     * Fills the session of each received or sent message for the list: the peer's uid (from the
     * sid), its name and avatar, and the last message's one-line summary. Registered with the IM SDK.
     */
    val sessionUpdater: ImListener = object : SessionUpdateListener, ImListener {
        // Messages without a sid never reach update().
        override fun updateAble(message: IMMessage): Boolean = !message.sId.isNullOrEmpty()

        // Runs after each batch of updated sessions, so the aid rows' counts follow the new unread
        // values.
        override fun afterUpdate(list: List<IMSession>) {
            refreshCountOfAid()
        }

        override fun update(session: IMSession, message: IMMessage): IMSession {
            val sid = message.sId
            // For a group, the sid itself serves as the row's uid.
            if (SidManager.get().isGroupChat(sid)) {
                session.uid = sid
                // A change of the group's info (its notice has stored the new name) renames the row.
                if (TextUtils.isEmpty(session.name) || message.messageSubType == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED) {
                    try {
                        // The team is read only from local storage. A null team leaves the name
                        // and icon unchanged. Any exception is logged rather than thrown, so the
                        // subtitle below is still set.
                        GroupManager.get().getTeam(sid, DataFetchType.LOCAL)?.let {
                            session.name = it.name
                            session.icon = toGroupUri(it)
                        }
                    } catch (e: Exception) {
                        MLog.e(e)
                    }
                }
            } else if (SidManager.get().getType(sid) == SidType.CONTACT) {
                session.uid = getUid(message)
                // The sender name carried on a received message wins. Otherwise the nickname fills
                // the name only when the name is empty or still equals the uid placeholder.
                if (!message.isSender && !TextUtils.isEmpty(message.fName)) {
                    session.name = message.fName
                } else if (TextUtils.isEmpty(session.name) || session.name == session.uid) {
                    session.name = CommonApplication.getApp().getNickName(session.uid)
                }
                // The contact's avatar URI is rebuilt on every message and includes the sid's
                // cross-domain appkey.
                session.icon = toUserUri(session.uid, SidManager.get().getCrossDomainAppkey(sid))
            }
            // The subtitle is set for every sid, including sids that are neither a group nor a
            // contact.
            session.subTitle = SessionSubtextBean.getSessionSubtext(CommonApplication.getApp(), message)
            return session
        }

        // The name resolves to the outer bean's property, not to this function.
        override fun openSessionSid(): String? = openSessionSid

        override fun toGroupUri(teamInfo: TeamInfo): String = McUri.toGroupUri(teamInfo).build().toString()

        override fun toUserUri(uid: String, appkey: String?): String = McUri.toUserUri(uid, appkey).build().toString()

        override fun toSNUri(message: IMMessage): String = McUri.toUserUri(message).build().toString()
    }

    /**
     * Runs once, when the lazy holder first builds the instance. The isRegistered check avoids the
     * exception EventBus throws on a second register call.
     */
    init {
        SessionSubtextBean.init(CommonApplication.getApp())
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getUid(message: IMMessage): String {
        val sid = message.sId
        // For a non-group sid, the peer id is cut out of the sid using the SDK's delimiter.
        return if (SidManager.get().isGroupChat(sid)) sid else SidManager.get().getToId(sid, ImSidDelimiter.getDelimiter())
    }

    /**
     * When the message has no sender name, the uid is used as the display name.
     */
    override fun getFName(message: IMMessage): String {
        return if (TextUtils.isEmpty(message.fName)) getUid(message) else message.fName
    }

    /**
     * If clearing throws, the aid refresh is skipped and the error is only logged.
     */
    fun clearUnread() {
        try {
            SessionManager.get().clearUnread()
            refreshCountOfAid()
        } catch (e: SQLException) {
            MLog.e(e)
        }
    }

    /**
     * The group assistant's row sums the unread counts of the groups folded into it.
     */
    fun refreshCountOfAid() {
        try {
            // Both refreshes run in this order. An SQLException from the first skips the second.
            SessionManager.get().refreshGroupAid()
            SessionManager.get().refreshGroupAidAt()
        } catch (e: SQLException) {
            MLog.e(e)
        }
    }

    /**
     * Sessions saved by older versions have no subtitle: it is made from their latest message.
     */
    @Throws(SQLException::class)
    fun fixIconAndSubTitle(session: IMSession, message: IMMessage?) {
        // The session is written back only when it has no subtitle and a message exists, so rows
        // that already have a subtitle are never rewritten here.
        if (message == null || !TextUtils.isEmpty(session.subTitle)) {
            return
        }
        session.subTitle = SessionSubtextBean.getSessionSubtext(CommonApplication.getApp(), message)
        SessionManager.get().createOrUpdate(session)
    }

    /**
     * A service account's push becomes its session's latest line, unread unless that chat is open.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceSavePushEvent) {
        // Service-account rows are keyed by PREFIX_SERVICE_NO followed by the service id. The push
        // time falls back to the current time when the push info or its time is missing.
        val sid = SidManager.PREFIX_SERVICE_NO + event.sid
        save(sid, event.title, event.icon, event.pushInfo?.content, event.pushInfo?.pushTime?.time ?: System.currentTimeMillis())
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceDisableEvent) {
        // An event without serviceInfo does nothing.
        event.serviceInfo?.let { remove(SidManager.PREFIX_SERVICE_NO + it.sid) }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceSubscribeChangeEvent) {
        // Only a DELETE that carries a service id removes the row. Every other action just makes
        // the lists reload.
        if (event.action == ServiceSubscribeChangeEvent.Action.DELETE && !TextUtils.isEmpty(event.serviceId)) {
            remove(SidManager.PREFIX_SERVICE_NO + event.serviceId)
        } else {
            SessionManager.get().notifyChanged()
        }
    }

    /**
     * A bulk message sent through the group message assistant shows on the assistant's session.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: GroupAssistantEvent) {
        // unread is false, so a bulk send never raises the unread count. A null icon keeps
        // whatever icon the row already has.
        save(GROUP_ASSISTANT_SID, CommonApplication.getApp().getString(R.string.group_send_assistant), null, event.content, event.createTime, false)
    }

    /**
     * Loads the stored row for sid or creates a new one. A null name or icon keeps the stored
     * value, while the subtitle, the last time and the shown flag are always overwritten. Worked
     * case: a row with unread 2, not open, saved with unread true, is stored with 3.
     */
    private fun save(sid: String, name: String?, icon: String?, subTitle: String?, last: Long, unread: Boolean = true) {
        try {
            val session = IMSession.createIfNotExist(SessionManager.get().query(sid))
            session.sid = sid
            name?.let { session.name = it }
            icon?.let { session.icon = it }
            session.subTitle = subTitle
            session.last = last
            session.isShown = true
            if (unread && sid != openSessionSid) {
                session.unread = session.unread + 1
            }
            // The row is stored before the aid refresh, because that refresh works from the stored
            // rows, and the notification comes last.
            SessionManager.get().createOrUpdate(session)
            refreshCountOfAid()
            SessionManager.get().notifyChanged()
        } catch (e: SQLException) {
            MLog.e(e)
        }
    }

    /**
     * Removal follows the same order as save(): delete, refresh the aid rows, then notify.
     */
    private fun remove(sid: String) {
        try {
            SessionManager.get().delete(sid)
            refreshCountOfAid()
            SessionManager.get().notifyChanged()
        } catch (e: SQLException) {
            MLog.e(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceRecModeChangeRequestEvent) {
        // Kept with the user's settings on the server, as the muted and assistant groups are.
        SettingBean.getInstance().setSNRecMode(event.serviceId, event.mode)
        // Both fields follow from the one mode. MUTE sets mute and clears the aid type, AID sets
        // TYPE_SN without mute, and any other mode clears both.
        updateService(event.serviceId) {
            it.mute = event.mode == ServiceRecModeChangeRequestEvent.REC_MODE_MUTE
            it.aidType = if (event.mode == ServiceRecModeChangeRequestEvent.REC_MODE_AID) AidType.TYPE_SN else AidType.TYPE_NONE
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceInSessionEvent) {
        // isRec true takes the service out of the service aid row, and false folds it into that
        // row.
        updateService(event.sid) { it.aidType = if (event.isRec) AidType.TYPE_NONE else AidType.TYPE_SN }
    }

    private fun updateService(serviceId: Int, change: (IMSession) -> Unit) {
        try {
            // A service with no stored session is left alone: nothing is written and nothing is
            // notified.
            val session = SessionManager.get().query(SidManager.PREFIX_SERVICE_NO + serviceId) ?: return
            change(session)
            SessionManager.get().createOrUpdate(session)
            refreshCountOfAid()
            SessionManager.get().notifyChanged()
        } catch (e: SQLException) {
            MLog.e(e)
        }
    }

    /**
     * init runs only once per process, so after this the same instance returned by getInstance()
     * is not registered again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The sid of the group-send assistant row that the GroupAssistantEvent handler writes.
         */
        const val GROUP_ASSISTANT_SID = "group_assistant"
        /**
         * by lazy is synchronized by default, so concurrent first calls still build a single
         * instance.
         */
        private val holder: V5SessionBean by lazy { V5SessionBean() }

        @JvmStatic
        fun getInstance(): V5SessionBean = holder
    }
}

package com.drarezo.im.core

import com.drarezo.im.api.listener.SessionUpdateListener
import com.drarezo.im.api.listener.UnreadListener
import com.drarezo.im.api.loader.SessionLoader
import com.drarezo.im.api.manager.LogManager
import com.drarezo.im.api.manager.MessageManager
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.manager.TidManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.model.TeamInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the session list in step with received messages: each message becomes the last message of its
 * session unless a newer one of its chat is stored (unread counted unless it is the open chat or already
 * read), the app's SessionUpdateListener may adjust the session, and registered loaders reload.
 */
class ImSessionCore private constructor() {
    private val loaders = CopyOnWriteArrayList<SessionLoader>()

    fun addLoader(loader: SessionLoader) {
        loaders.addIfAbsent(loader)
    }

    fun removeLoader(loader: SessionLoader) {
        loaders.remove(loader)
    }

    @Synchronized
    fun handleMessages(messages: List<IMMessage>, notice: ImNormalNotice?): ImSessionCore {
        val listeners = ImListeners.getInstance().getList(SessionUpdateListener::class.java)
                .filterIsInstance<SessionUpdateListener>()
        val openSid = listeners.firstOrNull()?.openSessionSid()
        val changed = LinkedHashMap<String, IMSession>()
        val stored = HashMap<String, IMMessage?>()
        try {
            for (message in messages) {
                val sid = message.sId ?: continue
                if (message.visible == 0) continue
                // Frames are handled on several threads: one handled after a newer message of its chat leaves that shown.
                val shown = stored.getOrPut(sid) { MessageManager.get().queryLast(sid) }?.takeIf { it.timestamp > message.timestamp } ?: message
                var session = changed[sid] ?: IMSession.createIfNotExist(SessionManager.get().query(sid))
                session.sid = sid
                session.message = shown
                session.msgId = shown.id
                session.last = shown.timestamp
                session.isShown = true
                if (!message.isSender && message.isLocalRead == 0 && sid != openSid) {
                    session.unread = session.unread + 1
                    if (message.isAtMe == 1) session.isHasAt = true
                }
                for (listener in listeners) {
                    if (listener.updateAble(shown)) session = listener.update(session, shown)
                }
                changed[sid] = session
            }
            for (session in changed.values) {
                SessionManager.get().createOrUpdate(session)
            }
            val list = ArrayList(changed.values)
            listeners.forEach { it.afterUpdate(list) }
        } catch (e: Exception) {
            LogManager.get().e(e)
        }
        return this
    }

    fun refreshTeam(teamInfo: TeamInfo): ImSessionCore {
        try {
            SessionManager.get().updateNameByTeam(listOf(teamInfo))
        } catch (e: Exception) {
            LogManager.get().e(e)
        }
        return this
    }

    /**
     * The messages are stored and their sessions saved, so their receipts can go, the lists reload and
     * the unread listeners hear the new total.
     */
    fun notifyLoaders() {
        TidManager.get().changeTemp()
        TidManager.get().receipt()
        loaders.forEach { it.onContentChanged() }
        try {
            val unread = SessionManager.get().getAllUnread(0)
            ImListeners.builder().flowable(UnreadListener::class.java).ui().subscribe { it.change(unread) }
        } catch (e: Exception) {
            LogManager.get().e(e)
        }
    }

    companion object {
        @JvmStatic
        val instance: ImSessionCore by lazy { ImSessionCore() }
    }
}

package com.drarezo.session.adapter

import com.drarezo.im.api.exception.ImResponseException
import com.drarezo.im.api.model.IMSession
import com.drarezo.session.bean.V5SessionBean

import io.reactivex.functions.Consumer

import java.sql.SQLException

/**
 * 旧版本兼容
 */
internal class OldVersionCompatibilityConsumer<T> constructor(private val session: IMSession) : Consumer<IMSession> {
    @Throws(ImResponseException::class, SQLException::class)
    override fun accept(t: IMSession) {
        V5SessionBean.getInstance().fixIconAndSubTitle(session, session.message)
    }
}

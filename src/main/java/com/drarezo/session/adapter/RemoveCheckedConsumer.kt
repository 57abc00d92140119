package com.drarezo.session.adapter

import com.drarezo.im.api.manager.SessionManager
import com.drarezo.session.bean.V5SessionBean

import io.reactivex.functions.Consumer

import java.sql.SQLException

internal object RemoveCheckedConsumer : Consumer<Array<String>> {
    @Throws(SQLException::class)
    override fun accept(strings: Array<String>) {
        SessionManager.get().delete(*strings)
        V5SessionBean.getInstance().refreshCountOfAid()
        SessionManager.get().notifyChanged()
    }
}

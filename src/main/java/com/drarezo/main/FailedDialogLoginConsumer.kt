package com.drarezo.main

import com.drarezo.http.result.Result
import com.drarezo.muc.api.model.LoginInfo
import com.branoro.events.LoginEventMc

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

/**
 * Receives the result of the login retried from the failed dialog: the main screen hears that the
 * login is back (a failure goes to the account SDK's listener, which shows the dialog again).
 */
object FailedDialogLoginConsumer : Consumer<Result<LoginInfo>> {
    override fun accept(loginInfoResult: Result<LoginInfo>) {
        EventBus.getDefault().post(LoginEventMc())
    }
}

package com.drarezo.main

import com.drarezo.http.result.Result
import com.drarezo.muc.api.model.LoginInfo

import io.reactivex.functions.Consumer

/**
 * Receives the autoLogin result; the body is empty, so success and failure results are both
 * ignored.
 */
object FailedDialogLoginConsumer : Consumer<Result<LoginInfo>> {
    override fun accept(loginInfoResult: Result<LoginInfo>) {
    }
}

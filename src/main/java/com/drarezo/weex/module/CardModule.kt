package com.drarezo.weex.module

import com.drarezo.weex.WXErrorResult
import com.drarezo.weex.WXSuccessResult
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

class CardModule: WXModule() {

    @JSMethod(uiThread = true)
    fun setViewHeight(height: Int?, jsCallback: JSCallback?) {
        val view = mWXSDKInstance.rootView
        if (view == null) {
            jsCallback?.invoke(WXErrorResult(1, "View 尚未初始化"))
            return
        }
        jsCallback?.invoke(WXSuccessResult())
    }
}

package com.drarezo.weex.module

import com.drarezo.weex.WXErrorResult
import com.drarezo.weex.WXSuccessResult
import com.branoro.web.bean.MideaCommonPluginImpl
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

import io.reactivex.functions.Consumer

class CommonModule: WXModule() {

    @JSMethod(uiThread = true)
    fun getDeviceInfo(jsCallback: JSCallback?) {
        MideaCommonPluginImpl.getDeviceInfo(mWXSDKInstance.context)
                .subscribe(Consumer {
                    jsCallback?.invoke(WXSuccessResult(it))
                }, Consumer {
                    jsCallback?.invoke(WXErrorResult(it?.message))
                })
    }

}

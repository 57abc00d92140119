package com.drarezo.weex.module

import com.drarezo.weex.impl.MideaCommon
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

class UserModule: WXModule() {

    @JSMethod(uiThread = true)
    fun getUser(jsCallback: JSCallback) {
        MideaCommon.getUserInfo(mWXSDKInstance.context, jsCallback)
    }

}

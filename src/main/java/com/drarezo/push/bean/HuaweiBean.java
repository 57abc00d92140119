/*
 * Eager singleton that wraps Huawei push token handling. bind stores a callback and asks HMS for a
 * token, and the token itself arrives later through setToken. setToken saves the token and passes
 * it to the stored callback. unbind deletes whichever token was stored last.
 */
package com.drarezo.push.bean;

import android.content.Context;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HuaweiBean {

    private String token;
    private static HuaweiBean huaweiBean = new HuaweiBean();
    public static HuaweiBean getInstance() {
        return huaweiBean;
    }
    private HuaweiBean() {
    }

    private BindCallback bindCallback;

    public void bind(Context context, BindCallback bindCallback) {
        this.bindCallback = bindCallback;
        // The handler only receives a result code for the request. The token value reaches this
        // class through setToken instead.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                LogBean.d("get token: end" + " code=" + rtnCode);
            }
        });
    }

    public void unbind() {
        HMSAgent.Push.deleteToken(token, new DeleteTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                LogBean.d("deleteToken:" + "end" + " code=" + rtnCode);
            }
        });
    }

    public void setToken(String token) {
        this.token = token;
        // bind must run before setToken; otherwise bindCallback is still null and this call throws
        // NullPointerException.
        bindCallback.onResult(token);
    }

    public String getToken() {
        return token;
    }

    public interface BindCallback {
        void onResult(String token);
    }
}

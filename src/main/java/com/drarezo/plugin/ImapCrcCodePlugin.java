/*
 * Cordova plugin that, for the "getCrcCode" action, fetches a code over the network and passes it
 * to the JavaScript caller. execute stores the callback context in a field and starts getData,
 * which subscribes on the IO scheduler. The observer answers through that stored context. It sends
 * the data on result code 0, and the text "error" on any other code or on a failure.
 */
package com.drarezo.plugin;

import com.drarezo.client.SUCNetWork;
import com.drarezo.client.SUCResult;
import com.drarezo.log.MLog;
import com.branoro.ConnectApplication;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ImapCrcCodePlugin extends CordovaPlugin {
    /**
     * Holds the context of the most recent getCrcCode call. The observer reads this field only
     * when the reply arrives, so a second call made before the first reply replaces the target of
     * that reply.
     */
    private CallbackContext callbackContext;
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Returning false tells Cordova that this plugin does not handle the action.
        if ("getCrcCode".equals(action)) {
            this.callbackContext = callbackContext;
            getData();
            return true;
        }
        return false;
    }
    private void getData() {
        SUCNetWork.getInstance()
                .provideMcClient(ConnectApplication.getAppContext(), new RestInterceptor())
                .getCrcCode().subscribeOn(Schedulers.io())
                .subscribe(new Observer<SUCResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SUCResult value) {
                        // Skips the reply when no context was stored. onError applies the same
                        // check.
                        if (callbackContext==null) return;
                        // Only code 0 counts as a result. Any other code also goes through
                        // success, carrying the text "error", so the JavaScript side has to
                        // compare the text to tell the cases apart.
                        if (value.getCode()==0){
                            MLog.e("onNext====" + value.getData());
                            callbackContext.success(value.getData());
                        }else {
                            callbackContext.success("error");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(null!=callbackContext) callbackContext.success("error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * DCloud feature that exposes getCrcCode to a web view. It reads the callback id from the first
 * argument and sends the same CRC request on the IO scheduler. Code 0 returns the data with OK
 * status. Any other code, or an error, returns "error" with ERROR status to the same callback id.
 */
package com.drarezo.plugin;

import com.drarezo.client.SUCNetWork;
import com.drarezo.client.SUCResult;
import com.drarezo.log.MLog;
import com.branoro.ConnectApplication;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;

public class MUIAccountPlugin extends StandardFeature {

	public void getCrcCode(final IWebview webview, final JSONArray jsonArray) {
		// optString gives an empty id when the array has no first element, so the request still
		// runs.
		final String callBackID = jsonArray.optString(0);
		getData(callBackID, webview);
	}

	private void getData(final String callBackID, final IWebview webview) {
		SUCNetWork.getInstance()
				.provideMcClient(ConnectApplication.getAppContext(), new RestInterceptor())
				.getCrcCode().subscribeOn(Schedulers.io())
				.subscribe(new Observer<SUCResult>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(SUCResult value) {
						if (value.getCode() == 0) {
							MLog.e("onNext====" + value.getData());
							JSUtil.execCallback(webview, callBackID, value.getData(), JSUtil.OK, false);
						} else {
							JSUtil.execCallback(webview, callBackID, "error", JSUtil.ERROR, false);
						}
					}

					@Override
					public void onError(Throwable e) {
						JSUtil.execCallback(webview, callBackID, "error", JSUtil.ERROR, false);
					}

					@Override
					public void onComplete() {

					}
				});
	}
}

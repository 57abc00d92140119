/*
 * Forwards messages and runnables to an optional Android Handler that is set after construction
 * and may be replaced or cleared at any time. When no handler is set, each call logs a warning and
 * drops the work, except postForce, which runs it at once.
 */
package com.gensee.utils;

import android.os.Handler;

public class HandlerWrapper {
	private Handler mHandler;

	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public boolean isOk() {
		return mHandler != null;
	}


	/**
	 * Builds the message through obtainMessage, so it targets this same handler.
	 */
	public void sendMessage(int what, Object obj) {
		if (null != mHandler) {
			mHandler.sendMessage(mHandler.obtainMessage(what, obj));
		} else {
			GenseeLog.w(onGetLogTag() + " there is a msg " + what + " arived,but the ui handler is null");
		}

	}

	public void sendMessageDelayed(int what, Object obj, long delayMillis) {
		if (null != mHandler) {
			mHandler.sendMessageDelayed(mHandler.obtainMessage(what, obj), delayMillis);
		} else {
			GenseeLog.w(onGetLogTag() + " there is a msg " + what + " arived,but the ui handler is null");
		}

	}

	public void removeMessages(int what) {
		if (null != mHandler) {
			mHandler.removeMessages(what);
		} else {
			GenseeLog.w(onGetLogTag() + " there is a msg " + what + " arived,but the ui handler is null");
		}

	}

	public void post(Runnable run) {
		if(null != mHandler) {
			mHandler.post(run);
		}else {
			GenseeLog.w(onGetLogTag() + " post faild");
		}
		
	}

	/**
	 * With no handler, the runnable runs synchronously on the calling thread rather than on the
	 * handler's thread.
	 */
	public void postForce(Runnable run) {
		if (null != mHandler) {
			mHandler.post(run);
		} else {
			run.run();
		}

	}

	private String onGetLogTag() {
		return "HandlerWrapper";
	}

}

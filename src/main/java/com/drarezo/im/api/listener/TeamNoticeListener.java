/*
 * Worker-thread callback handed one team notice as an IMMessage.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.WorkerThread;

import com.drarezo.im.api.model.IMMessage;

public interface TeamNoticeListener extends ImListener {
	@WorkerThread
	void onResult(IMMessage notice);
}

/*
 * Team bulletin callbacks for the UI thread, empty by default: one after publishing succeeds, one
 * delivering a fetched bulletin, both keyed by team id.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.UiThread;

import com.drarezo.im.api.model.BulletinInfo;

public interface TeamBulletinListener extends ImListener {

	@UiThread
	default void publishSuccess(String teamId, BulletinInfo info) {

	}

	/**
	 * @param teamId  群组 id
	 * @param bulletin  公告
	 * */
	@UiThread
	default void getSuccess(String teamId, BulletinInfo bulletin) {

	}

}

/*
 * Main-thread outcome of loading teams: success hands over the TeamInfo list, failed carries
 * nothing; both default to no-ops.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.MainThread;

import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

public interface TeamLoadedListener extends ImListener {
	@MainThread
	default void success(List<TeamInfo> teamInfos) {

	}

	@MainThread
	default void failed() {

	}

}

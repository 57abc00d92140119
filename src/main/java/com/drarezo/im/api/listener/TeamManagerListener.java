/*
 * Main-thread callbacks for add and remove on a team, each passing teamId, from and the to array.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.MainThread;

public interface TeamManagerListener extends ImListener {
	@MainThread
	void add(String teamId, String from, String[] to);

	@MainThread
	void remove(String teamId, String from, String[] to);
}

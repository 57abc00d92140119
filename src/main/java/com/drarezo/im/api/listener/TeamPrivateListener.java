/*
 * Main-thread callback receiving to, from and content as strings.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.MainThread;

public interface TeamPrivateListener extends ImListener {
	@MainThread
	void onResult(String to, String from, String content);
}

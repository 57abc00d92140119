/*
 * Main-thread callback receiving a new StatusCode through change().
 */
package com.drarezo.im.api.listener;

import android.support.annotation.MainThread;

import com.drarezo.im.api.type.StatusCode;

public interface StatusListener extends ImListener {
	@MainThread
	void change(StatusCode statusCode);
}

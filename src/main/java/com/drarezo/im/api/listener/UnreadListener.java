/*
 * Main-thread callback receiving the new unread count as an int.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.MainThread;

public interface UnreadListener extends ImListener {
	@MainThread
	void change(int unread);
}

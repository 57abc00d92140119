/*
 * Main-thread callback receiving one boolean outcome of a team invite.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.MainThread;

public interface TeamInviteListener extends ImListener {
	@MainThread
	void onResult(boolean result);
}

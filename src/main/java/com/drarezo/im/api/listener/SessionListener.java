/*
 * Session callbacks with empty defaults: one session changed, one session cleared by id, or all
 * cleared.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMSession;

public interface SessionListener extends ImListener {
	default void change(IMSession session){

	}
	default void clear(String sessionId){

	}
	default void clearAll(){

	}
}

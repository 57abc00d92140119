package com.drarezo.im.api.listener;

import android.support.annotation.MainThread;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

/**
 * Group membership and info events; every default is a no-op and runs on the main thread.
 */
public interface TeamListener extends ImListener {
	@MainThread
	default void created(TeamInfo team) {

	}

	/**
	 * p2p加群
	 *
	 * @param team
	 * @param requestId
	 */
	@MainThread
	default void p2pJoined(TeamInfo team, IMMessage requestId) {

	}

	@MainThread
	default void infoChange(TeamInfo team) {

	}

	/**
	 * 新成员加入
	 *
	 * @param teamId
	 * @param newOne
	 * @param source
	 * @param status
	 * @param groupId
	 */
	@MainThread
	default void membersAdded(List<String> teamId, String newOne, String source, List<String> status, List<String> groupId) {

	}

	@MainThread
	default void memberLeaved(String teamId, String leaved, String operate, String source, String status) {

	}

	@MainThread
	default void quit(String teamId, String leaved, String operate, String status) {

	}

	@MainThread
	default void dismissed(String teamId, String leaved, String operate) {

	}

	/**
	 * 任免
	 * @param teamId
	 * @param appointed 新角色任命
	 * @param deposed 被去掉的之前的角色
	 */
	@MainThread
	default void creatorChange(String teamId, String appointed, String deposed) {

	}
}

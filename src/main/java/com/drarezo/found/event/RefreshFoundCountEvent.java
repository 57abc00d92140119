/*
 * Carries a list of FoundMenu items on the event bus; FoundListFragment shows the list only when
 * it is non-null and non-empty.
 */
package com.drarezo.found.event;

import com.branoro.map.sdk.rest.result.FoundMenu;

import java.util.List;

public class RefreshFoundCountEvent {
	private List<FoundMenu> lists;

	public RefreshFoundCountEvent() {
	}

	public RefreshFoundCountEvent(List<FoundMenu> list) {
		this.lists = list;
	}

	public List<FoundMenu> getLists() {
		return lists;
	}

	public void setLists(List<FoundMenu> list) {
		this.lists = list;
	}
}

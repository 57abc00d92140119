/*
 * Pairs one Member with one SortModel, holding both by reference; it has no logic.
 */
package com.branoro.model;

import com.drarezo.im.api.model.Member;

public class GroupMemberSortModel {

	private Member member;
	private SortModel sortModel;

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public SortModel getSortModel() {
		return sortModel;
	}

	public void setSortModel(SortModel sortModel) {
		this.sortModel = sortModel;
	}
	
	

}

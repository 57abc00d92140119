/*
 * Keeps the member list of GroupMemberActivity in step with team events from the IM client:
 * ownership changes, dismissal, added members and quits. Each handler first matches the event's
 * teamId against the activity's sid, then either closes the screen with finish or edits the
 * activity's groupMemberBean member list in place and asks the activity to redraw through
 * handleData or reload through getData. The listener shares the activity's sid, groupMemberBean
 * and transAble fields directly. groupMemberBean is dereferenced without a check in every branch
 * that touches the list, so it must be set before those events arrive.
 */
package com.drarezo.session.activity;

import android.text.TextUtils;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.model.Member;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.connect.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Iterator;
import java.util.List;

/**
 * Team events for the member screen; every handler ignores events whose teamId differs from the
 * activity's sid.
 */
class GroupMemberActivityTeamListener implements TeamListener {
    /**
     * The screen whose fields this listener reads and writes; every event is filtered against its
     * sid.
     */
    final GroupMemberActivity activity;
    GroupMemberActivityTeamListener(GroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void creatorChange(String oldCreator, final String newCreator, String teamId) {
        // TextUtils.equals is null-safe and treats two nulls as equal, so a null teamId matches a
        // null sid.
        if (TextUtils.equals(teamId, activity.sid)) {
            // When the current user handed over ownership, the screen closes instead of updating
            // the list.
            if (TextUtils.equals(oldCreator, MIMClient.getUsername())) {
                ToastUtils.showShort(activity.getContext(),R.string.p_session_group_member_transfer_success);
                activity.finish();
            } else {
                // oldCreator and newCreator must be non-null from here on, because equals is
                // called on them for each member.
                List<Member>members =  activity.groupMemberBean.getMembers();
                for (int i = 0; i < members.size(); i++) {
                    // Both checks run on every member, so the old owner is demoted and the new one
                    // promoted in a single pass.
                    if (oldCreator.equals(members.get(i).getAccount())) {
                        members.get(i).becomeGroupMember();
                    }
                    if (newCreator.equals(members.get(i).getAccount())) {
                        members.get(i).becomeOwner();
                    }
                }
                // Once ownership has moved, transfer is turned off for this screen before the list
                // is redrawn.
                activity.transAble = false;
                // Redraws from the same list object that was just edited.
                activity.handleData(members,true);
            }
        }
    }

    @Override
    public void dismissed(String operator, String teamId, String reason) {
        if (TextUtils.equals(teamId, activity.sid)) {
            // Dismissal of this team closes the screen whatever the operator or reason.
            activity.finish();
        }
    }

    @Override
    public void membersAdded(List<String> accounts, String teamId, String inviter, List<String> accountApps, List<String> nickInTeam) {
        if (TextUtils.equals(teamId, activity.sid)) {
            // accountApps and nickInTeam are read by the same index as accounts; a shorter list
            // throws here and is only logged, leaving members added up to that point.
            try {
                for (int i = 0; i < accounts.size(); i++) {
                    Member member = new Member();
                    member.setAccount(accounts.get(i));
                    member.setAccountApp(accountApps.get(i));
                    member.setNick_in_team(nickInTeam.get(i));
                    activity.groupMemberBean.getMembers().add(member);
                }
                // Unlike the other handlers, this one refreshes through getData instead of passing
                // the edited list to handleData.
                activity.getData();
            } catch (Exception e) {
                MLog.e(e);
            }
        }

    }

    @Override
    public void quit(String teamId, final String uid, String operator, String reason) {
        // Only when the user who quit is the current user in this team does the screen close;
        // otherwise the quitter is removed from the list.
        if (TextUtils.equals(teamId, activity.sid) && TextUtils.equals(uid, activity.getAppContext().getLastUid())) {
            activity.finish();
            return;
        }
        // Events for other teams stop here; the current user's own quit has already returned
        // above.
        if (!TextUtils.equals(teamId, activity.sid)) {
            return;
        }
        // A quit in this team removes the matching account from this list.
        Observable.just(uid)
                .map(s -> {
                    // An Iterator is used so the match can be removed while walking the list
                    // without a ConcurrentModificationException.
                    Iterator<Member> iterator = activity.groupMemberBean.getMembers().iterator();
                    while (iterator.hasNext()) {
                        // Only the first matching account is removed; the list is redrawn only
                        // when something was removed.
                        if (TextUtils.equals(iterator.next().getAccount(), uid)) {
                            iterator.remove();
                            return true;
                        }
                    }
                    return false;
                })
                .filter(o -> o)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> activity.handleData(activity.groupMemberBean.getMembers(),true))
                .subscribe();
    }
}

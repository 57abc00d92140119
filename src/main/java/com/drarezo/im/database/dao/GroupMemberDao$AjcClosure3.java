/*
 * Carries the arguments of GroupMemberDao.updateRoles as an AroundClosure; run ignores args, casts
 * state as instance, teamId, uids, role, join point, and calls updateRoles_aroundBody2.
 */
package com.drarezo.im.database.dao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupMemberDao$AjcClosure3 extends AroundClosure {
    public GroupMemberDao$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupMemberDao.updateRoles_aroundBody2((GroupMemberDao)state[0], (String)state[1], (String[])state[2], (String)state[3], (JoinPoint)state[4]);
        return null;
    }
}

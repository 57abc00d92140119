/*
 * Carries the arguments of GroupMemberDao.createOrUpdate(String, List) as an AroundClosure; run
 * ignores args, casts state by position and calls createOrUpdate_aroundBody0, returning null.
 */
package com.drarezo.im.database.dao;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupMemberDao$AjcClosure1 extends AroundClosure {
    public GroupMemberDao$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupMemberDao.createOrUpdate_aroundBody0((GroupMemberDao)state[0], (String)state[1], (List)state[2], (JoinPoint)state[3]);
        return null;
    }
}

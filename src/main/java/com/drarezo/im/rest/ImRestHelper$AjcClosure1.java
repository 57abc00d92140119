/*
 * Closure that, when run, unpacks its state array as helper, result, filter sub-types and join
 * point, passes them to insertRoamingMsg_aroundBody0 and returns null.
 */
package com.drarezo.im.rest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImRestHelper$AjcClosure1 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImRestHelper.insertRoamingMsg_aroundBody0((ImRestHelper) state[0], (ImResult) state[1], (int[]) state[2], (JoinPoint) state[3]);
        return null;
    }

    public ImRestHelper$AjcClosure1(Object[] state) {
        super(state);
    }
}

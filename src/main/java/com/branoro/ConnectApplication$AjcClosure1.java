package com.branoro;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: the state holds the application and the join point, and forwards them to
 * the loadSo body.
 */
public class ConnectApplication$AjcClosure1 extends AroundClosure {
    public ConnectApplication$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold the application and slot 1 the join point, or the casts below throw
        // ClassCastException.
        Object[] state = this.state;
        ConnectApplication.loadSo_aroundBody0((ConnectApplication) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Lets PwCompat4Aspect run goTo's body as an AspectJ around closure; run passes the stored
 * fragment and join point, in that order, to goTo_aroundBody2, which chooses between login and the
 * main screen.
 */
package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashFragment$AjcClosure3 extends AroundClosure {
    public SplashFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SplashFragment.goTo_aroundBody2((SplashFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

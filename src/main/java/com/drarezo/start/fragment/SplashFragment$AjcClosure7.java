/*
 * Carries the skip-button navigation from showAd into PwCompat4Aspect; run ignores its argument
 * and passes the stored fragment, target and join point to goTo_aroundBody6, which calls goTo.
 */
package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashFragment$AjcClosure7 extends AroundClosure {
    public SplashFragment$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SplashFragment.goTo_aroundBody6((SplashFragment) state[0], (SplashFragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}

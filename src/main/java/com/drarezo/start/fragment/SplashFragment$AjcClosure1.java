/*
 * Carries the no-ad navigation from showAd into PwCompat4Aspect as an AspectJ around closure; run
 * ignores its argument and passes the stored fragment, target and join point, in that order, to
 * goTo_aroundBody0.
 */
package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashFragment$AjcClosure1 extends AroundClosure {
    public SplashFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SplashFragment.goTo_aroundBody0((SplashFragment) state[0], (SplashFragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}

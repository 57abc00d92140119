/*
 * Wraps the captured fragment, throwable and join point so an around advice can later run
 * loginErrorToast's plain toast body through run.
 */
package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginFragment$AjcClosure1 extends AroundClosure {
    public LoginFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginFragment.loginErrorToast_aroundBody0((LoginFragment) state[0], (Throwable) state[1], (JoinPoint) state[2]);
        return null;
    }
}

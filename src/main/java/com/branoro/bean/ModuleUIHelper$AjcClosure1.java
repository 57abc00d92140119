/*
 * Around closure (AspectJ) that lets advice proceed to the plain module-click body: run unpacks
 * the state array as activity, module info and join point, in that order, calls
 * handleModuleClick_aroundBody0, and returns null.
 */
package com.branoro.bean;

import android.support.v4.app.FragmentActivity;

import com.branoro.map.sdk.model.ModuleInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModuleUIHelper$AjcClosure1 extends AroundClosure {
    public ModuleUIHelper$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ModuleUIHelper.handleModuleClick_aroundBody0((FragmentActivity) state[0], (ModuleInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}

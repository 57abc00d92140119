/*
 * Around closure (AspectJ) that lets advice proceed to the plain H5 update body: run unpacks the
 * state array as activity, module info and join point, in that order, calls updateH5_aroundBody2,
 * and returns null.
 */
package com.branoro.bean;

import android.support.v4.app.FragmentActivity;

import com.branoro.map.sdk.model.ModuleInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModuleUIHelper$AjcClosure3 extends AroundClosure {
    public ModuleUIHelper$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ModuleUIHelper.updateH5_aroundBody2((FragmentActivity) state[0], (ModuleInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}

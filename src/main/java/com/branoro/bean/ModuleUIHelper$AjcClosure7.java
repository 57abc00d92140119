/*
 * Around closure (AspectJ) for openMuiH5: run unpacks the state as activity and module info, then
 * a boxed boolean that Conversions.booleanValue unwraps, with the join point fourth. It calls
 * openMuiH5_aroundBody6 and returns null.
 */
package com.branoro.bean;

import android.support.v4.app.FragmentActivity;

import com.branoro.map.sdk.model.ModuleInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ModuleUIHelper$AjcClosure7 extends AroundClosure {
    public ModuleUIHelper$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ModuleUIHelper.openMuiH5_aroundBody6((FragmentActivity) state[0], (ModuleInfo) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}

/*
 * Carries the ModuleInfo given at construction; setModule can replace it afterwards, so receivers
 * see whatever value was set last.
 */
package com.branoro.events;

import com.branoro.map.sdk.model.ModuleInfo;

public class ModuleClickEvent {

    private ModuleInfo module;

    public ModuleClickEvent(ModuleInfo module) {
        this.module = module;
    }

    public ModuleInfo getModule() {
        return module;
    }

    public void setModule(ModuleInfo module) {
        this.module = module;
    }
}

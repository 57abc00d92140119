/*
 * Wraps a single int aid type, set at construction and changeable later through its setter.
 */
package com.branoro.events;

public class AidSessionRemoveEvent {

    private int aidType;

    public AidSessionRemoveEvent(int aidType) {
        this.aidType = aidType;
    }

    public int getAidType() {
        return aidType;
    }

    public void setAidType(int aidType) {
        this.aidType = aidType;
    }
}

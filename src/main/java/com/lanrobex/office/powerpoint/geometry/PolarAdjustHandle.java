/*
 * Adjust handle with optional polar limits, a reference value and a minimum and maximum for both
 * radius and angle, on top of the neutral point passed to AdjustHandle.
 */
package com.lanrobex.office.powerpoint.geometry;

public class PolarAdjustHandle extends AdjustHandle {
    /**
     * These boxed fields stay null until their setter runs, so an unset bound stays distinct from
     * a zero one.
     */
    private Double refRadial;
    private Double minRadial;
    private Double maxRadial;
    private Double refAngle;
    private Double minAngle;
    private Double maxAngle;

    public PolarAdjustHandle(double xNeutral, double yNeutral) {
        super(xNeutral, yNeutral);
    }

    public void setRefRadial(double refRadial) {
        this.refRadial = refRadial;
    }

    public void setMinRadial(double minRadial) {
        this.minRadial = minRadial;
    }

    public void setMaxRadial(double maxRadial) {
        this.maxRadial = maxRadial;
    }

    public void setRefAngle(double refAngle) {
        this.refAngle = refAngle;
    }

    public void setMinAngle(double minAngle) {
        this.minAngle = minAngle;
    }

    public void setMaxAngle(double maxAngle) {
        this.maxAngle = maxAngle;
    }
}

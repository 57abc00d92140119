package com.lanrobex.office.powerpoint.geometry;

/**
 * Handle moving along x and/or y; the reference value is the guide it drives, the limits bound it.
 */
public class XYAdjustHandle extends AdjustHandle {
    /**
     * All values are 0 until set. Minimum and maximum are not checked against each other or
     * against the reference.
     */
    private double refX;
    private double minX;
    private double maxX;
    private double refY;
    private double minY;
    private double maxY;

    public XYAdjustHandle(double x, double y) {
        super(x, y);
    }

    public void setRefX(double refX) {
        this.refX = refX;
    }

    public void setMinX(double minX) {
        this.minX = minX;
    }

    public void setMaxX(double maxX) {
        this.maxX = maxX;
    }

    public void setRefY(double refY) {
        this.refY = refY;
    }

    public void setMinY(double minY) {
        this.minY = minY;
    }

    public void setMaxY(double maxY) {
        this.maxY = maxY;
    }
}

package com.lanrobex.office.powerpoint.geometry;

/**
 * A point where connectors attach to a shape, with the angle (in 60000ths of a degree) a connector
 * leaves it at.
 */
public class ConnectionSite {
    private final double angle;
    private final double x;
    private final double y;

    /**
     * Angle comes first and the point second; swapping arguments misplaces the site silently.
     */
    public ConnectionSite(double angle, double x, double y) {
        this.angle = angle;
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "ConnectionSite [angle=" + angle + ", x=" + x + ", y=" + y + "]";
    }
}

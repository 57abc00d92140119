/*
 * Holds one cubic Bezier segment of a path. The six coordinates are fixed at construction and only
 * read back through getters, so a command never changes once built; TransformedGeometry builds a
 * new one for each curve it maps instead of altering it.
 */
package com.lanrobex.office.powerpoint.geometry;

/**
 * A cubic Bezier curve from the current point through control points (x1, y1) and (x2, y2) to
 * (x3, y3).
 */
public class CubicBezToCommand extends Command {
    private final double x1;
    private final double y1;
    private final double x2;
    private final double y2;
    private final double x3;
    private final double y3;

    public CubicBezToCommand(double x1, double y1, double x2, double y2, double x3, double y3) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    public double getX1() {
        return x1;
    }

    public double getY1() {
        return y1;
    }

    public double getX2() {
        return x2;
    }

    public double getY2() {
        return y2;
    }

    public double getX3() {
        return x3;
    }

    public double getY3() {
        return y3;
    }

    /**
     * Lists all six coordinates in field order, so a mapped curve can be compared with its source
     * by eye.
     */
    @Override
    public String toString() {
        return "CubicBezToCommand [x1=" + x1 + ", y1=" + y1 + ", x2=" + x2 + ", y2=" + y2 + ", x3=" + x3 + ", y3=" + y3 + "]";
    }
}

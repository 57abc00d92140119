package com.lanrobex.office.powerpoint.geometry;

/**
 * A straight line from the current point to (x, y).
 */
public class LineToCommand extends Command {
    private final double x;
    private final double y;

    public LineToCommand(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public String toString() {
        return "LineToCommand [x=" + x + ", y=" + y + "]";
    }
}

/*
 * Holds the start point of a subpath; the coordinates cannot change, so mapping a point means
 * building a new command.
 */
package com.lanrobex.office.powerpoint.geometry;

/**
 * Starts a new subpath at (x, y).
 */
public class MoveToCommand extends Command {
    private final double x;
    private final double y;

    public MoveToCommand(double x, double y) {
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
        return "MoveToCommand [x=" + x + ", y=" + y + "]";
    }
}

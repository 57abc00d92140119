/*
 * Immutable value holder for one arc step in a path: two radii plus a start angle and a sweep, set
 * once in the constructor and read back through the getters. GeometryCompat builds these with
 * angles in 1/60000-degree units, so 5400000 is a quarter turn.
 */
package com.lanrobex.office.powerpoint.geometry;

public class ArcToCommand extends Command {
    private double wR;
    private double hR;

    private double stAng;
    private double swAng;

    public ArcToCommand(double wR, double hR, double stAng, double swAng) {
        super();
        this.wR = wR;
        this.hR = hR;
        this.stAng = stAng;
        this.swAng = swAng;
    }

    /**
     * @return the wR
     */
    public double getwR() {
        return wR;
    }

    /**
     * @return the hR
     */
    public double gethR() {
        return hR;
    }

    /**
     * @return the stAng
     */
    public double getStAng() {
        return stAng;
    }

    /**
     * @return the swAng
     */
    public double getSwAng() {
        return swAng;
    }

    @Override
    public String toString() {
        return "ArcToCommand [wR=" + wR + ", hR=" + hR + ", stAng=" + stAng + ", swAng=" + swAng + "]";
    }

}

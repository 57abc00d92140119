/*
 * Static helpers that compat shapes use to turn legacy path steps into the arc and line commands
 * of CommonPath. Each helper takes the current point and the step arguments and returns one new
 * command, so callers track the pen position themselves. Angles leave these helpers in
 * 1/60000-degree units.
 */
package com.lanrobex.office.powerpoint.geometry;

public abstract class GeometryCompat extends Geometry {

    /**
     * Radii are the absolute x and y distances, and the start and sweep are chosen from the
     * turning direction and the way each coordinate moves; equal coordinates count as not
     * increasing. For example, BentArrowCompat goes clockwise from (12427, 2912) to (0, 12158),
     * which gives wR 12427, hR 9246, start 16200000 and sweep -5400000.
     */
    protected static ArcToCommand computeEllipicalQaudrant2ArcTo(boolean clockwise, double x1, double y1, double x2,
            double y2) {
        double wR = Math.abs(x2 - x1);
        double hR = Math.abs(y2 - y1);

        boolean horiInc = x2 > x1, verticalInc = y2 > y1;
        double stAng, swAng;
        if (clockwise) {
            if (verticalInc) {
                if (horiInc) {
                    stAng = 16200000;
                    swAng = 5400000;
                } else {
                    stAng = 16200000;
                    swAng = -5400000;
                }
            } else {
                if (horiInc) {
                    stAng = 5400000;
                    swAng = -5400000;
                } else {
                    stAng = 5400000;
                    swAng = 5400000;
                }
            }
        } else {
            if (horiInc) {
                stAng = 10800000;
                swAng = verticalInc ? -5400000 : 5400000;
            } else {
                stAng = 0;
                swAng = verticalInc ? 5400000 : -5400000;
            }
        }

        return new ArcToCommand(wR, hR, stAng, swAng);
    }

    /**
     * Turns a relative step into an absolute point: (21600, 0) plus (0, 21600) gives (21600,
     * 21600).
     */
    protected static LineToCommand computeRLineTo2LineTo(double lastX, double lastY, double rDX, double rDY) {
        return new LineToCommand(lastX + rDX, lastY + rDY);
    }

    /**
     * Radii are half the x and y offsets from (oldX1, oldY1) to (lastX, lastY). Both angles are
     * atan2 results normalised to 0–360 degrees, and the sweep wraps so that it is never negative.
     */
    protected static ArcToCommand computeArcTo2ArcTo(boolean clockwise, double oldX1, double oldY1, double lastX,
            double lastY, double wR, double hR, double stAng, double swAng) {
        double vW = lastX - oldX1;
        double vH = lastY - oldY1;
        double xC = vW / 2;
        double yC = vH / 2;
        double wR1 = Math.abs(xC), hR1 = Math.abs(yC);

        double stAng1, swAng1;
        if (clockwise) {
            // The start angle comes from (wR, hR) and the end angle from (stAng, swAng).
            stAng1 = Math.toDegrees(Math.atan2(hR - vH, wR - vW));
            double swAngEnd = Math.toDegrees(Math.atan2(swAng - vH, stAng - vW));
            if (stAng1 < 0) {
                stAng1 += 360;
            }
            if (swAngEnd < 0) {
                swAngEnd += 360;
            }
            // degrees to PowerPoint's 1/60000 degree units, as in the other branch.
            swAng1 = swAngEnd < stAng1 ? swAngEnd - stAng1 + 360 : swAngEnd - stAng1;
            return new ArcToCommand(wR1, hR1, stAng1 * 60000.0, swAng1 * 60000.0);
        } else {

            stAng1 = Math.toDegrees(Math.atan2(hR - vH, wR - vW));
            double swAngEnd = Math.toDegrees(Math.atan2(swAng - vH, stAng - vW));

            if (stAng1 < 0) {
                stAng1 += 360;
            }
            if (swAngEnd < 0) {
                swAngEnd += 360;
            }
            // Counterclockwise sweeps are measured from the end angle back to the start angle,
            // which is why the command below starts at swAngEnd.
            swAng1 = stAng1 >= swAngEnd ? stAng1 - swAngEnd : stAng1 - swAngEnd + 360;

            // degrees to PowerPoint's 1/60000 degree units
            return new ArcToCommand(wR1, hR1, //
                    swAngEnd * 60000.0, swAng1 * 60000.0);
        }

    }

    /**
     * For positive a and b, returns the point where a ray at d degrees from the centre meets the
     * ellipse with semi-axes a and b: d of 0 gives (a, 0), and d of 90 gives about (0, b).
     */
    protected static double[] computeEllipseAngle(double a, double b, double d) {
        double n = Math.toRadians(d);
        double t = Math.atan2(a * Math.sin(n), b * Math.cos(n));
        return new double[] { a * Math.cos(t), b * Math.sin(t) };
    }
}

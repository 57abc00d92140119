/*
 * Reads a list of 32-bit points and, on draw, appends cubic Bézier segments to the device's
 * current figure; each segment continues from where the figure already ends.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BasePolyline;

import java.io.IOException;

public class PolyBezierTo extends BasePolyline {

    public PolyBezierTo() {
        super(5);
    }

    public PolyBezierTo(int type) {
        super(type);
    }

    @Override
    public void draw(PlaybackDevice device) {
        super.draw(device);
        Point[] pts = getPoints();
        int numberOfPts = getNumberOfPoints();
        Path p = device.getCurrentFigure();
        if (pts == null || pts.length <= 0 || p == null) {
            return;
        }
        // The loop is capped at the smaller of the declared count and the number of points
        // actually read.
        int count = Math.min(numberOfPts, pts.length);
        int i;
        // Each segment takes three points, two control points and an end point. Any leftover
        // points are dropped: with 7 points, segments use points 0–2 and 3–5, and point 6 is
        // ignored.
        for (i = 0; i + 2 < count; i += 3) {
            Point p0 = pts[i];
            Point p1 = pts[i + 1];
            Point p2 = pts[i + 2];
            p.cubicTo(p0.x, p0.y, p1.x, p1.y, p2.x, p2.y);
        }
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        super.readL(is, length);
    }

}

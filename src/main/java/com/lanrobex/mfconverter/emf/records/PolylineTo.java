/*
 * Reads a list of 32-bit points and, on draw, extends the device's current figure with a straight
 * line to each point in turn.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BasePolyline;

import java.io.IOException;

public class PolylineTo extends BasePolyline {

    public PolylineTo() {
        super(6);
    }

    public PolylineTo(int type) {
        super(type);
    }

    @Override
    public void draw(PlaybackDevice device) {
        super.draw(device);
        Point[] pts = getPoints();
        int numberOfPts = getNumberOfPoints();
        if (pts != null) {
            // Only the smaller of the declared count and the points actually read are used, so a
            // declared count larger than the array does not index past its end.
            int count = Math.min(numberOfPts, pts.length);
            for (int i = 0; i < count; i++) {
                device.getCurrentFigure().lineTo(pts[i].x, pts[i].y);
            }
        }
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        super.readL(is, length);
    }

}

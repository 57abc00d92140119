/*
 * Reads an arc record as a bounding rectangle plus a start and an end point and stores them
 * through BaseArc.set. On draw it strokes the arc segment whose angles BaseArc.getAngles works out
 * for the device.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BaseArc;

import java.io.IOException;

public class Arc extends BaseArc {

    public Arc() {
        super(45, null, null, null);
    }

    protected Arc(int type, RectF bounds, Point start, Point end) {
        super(type, bounds, start, end);
    }

    @Override
    public void draw(PlaybackDevice device) {
        float[] apr = getAngles(device);
        Path p = new Path();
        // The first element of the angles array is passed as the start angle and the second as the
        // sweep, which is the argument order Path.addArc takes.
        p.addArc(this.bounds, apr[0], apr[1]);
        device.stroke(p);
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        set(new RectF(is.readRectL()), is.readPointL(), is.readPointL());
    }

}

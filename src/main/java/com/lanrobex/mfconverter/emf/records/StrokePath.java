/*
 * Strokes the device's current path and then clears it, so the next path operation starts from
 * nothing. The bounds read from the record are stored but play no part in drawing.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Rect;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFInputStream;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class StrokePath extends EMFRecord {

    public StrokePath() {
        super(64);
    }

    public StrokePath(Rect bounds) {
        this();
        this.bounds = bounds;
    }

    @Override
    public void draw(PlaybackDevice device) {
        device.stroke(device.getPath(), true);
        device.setPath(null);
    }

    /**
     * Builds a new StrokePath from the stream rather than filling in this one; it reads the same
     * single rectangle that the other read method reads.
     */
    public EMFRecord read(int type, EMFInputStream eis, int length) throws IOException {
        return new StrokePath(eis.readRectL());
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        this.bounds = is.readRectL();
    }

    private Rect bounds;

}

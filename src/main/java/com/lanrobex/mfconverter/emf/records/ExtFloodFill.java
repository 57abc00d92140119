/*
 * Reads a flood-fill record as a start point, a color and a fill-mode DWord, and keeps them in
 * private fields.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class ExtFloodFill extends EMFRecord {

    public ExtFloodFill() {
        super(53);
    }

    @Override
    public void draw(PlaybackDevice device) {
        device.getCanvas();
        //TODO implement
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        // The fields are read in stream order: the point first, then the color, then the mode.
        start = is.readPointL();
        color = is.readColor();
        mode = is.readDWord();
    }

    private Point start;
    private int color;
    private int mode;

}

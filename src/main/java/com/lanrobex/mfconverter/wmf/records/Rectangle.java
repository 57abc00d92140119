package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Rect;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * META_RECTANGLE: a rectangle drawn with the current pen and filled with the current brush.
 */
public class Rectangle extends com.lanrobex.mfconverter.emf.records.Rectangle {

    public Rectangle() {
        super(0x041B);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The fields run bottom, right, top, left, so they are read into locals before building
        // the left-top-right-bottom Rect.
        int bottom = in.readSignedShort(), right = in.readSignedShort();
        int top = in.readSignedShort(), left = in.readSignedShort();
        bounds = new Rect(left, top, right, bottom);
    }
}

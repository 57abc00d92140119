/*
 * Parses a WMF pie record and passes the ellipse's bounding rectangle and the two radial endpoints
 * to the inherited set method.
 */
package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * The Pie record draws a pie section, which is defined by an ellipse that is cut by two radials code. The section is
 * enclosed by the current pen code and filled with the current brush. The caller can specify the bounding rectangle for
 * the ellipse, or the record can use the default bounding rectangle specified by other records.
 */
public class Pie extends com.lanrobex.mfconverter.emf.records.Pie {

    public Pie() {
        // The geometry starts as null and is supplied later, when read calls set.
        super(0x081A, null, null, null);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // Each value is read unsigned and cast to short, so 0xFFFF becomes -1 and negative
        // coordinates survive. The fields arrive end point first, then start point, then bottom,
        // right, top, left.
        int yEnd = (short) in.readUnsignedShort();
        int xEnd = (short) in.readUnsignedShort();
        int yStart = (short) in.readUnsignedShort();
        int xStart = (short) in.readUnsignedShort();
        int bottom = (short) in.readUnsignedShort();
        int right = (short) in.readUnsignedShort();
        int top = (short) in.readUnsignedShort();
        int left = (short) in.readUnsignedShort();
        set(new RectF(left,top,right,bottom), new Point(xStart, yStart), new Point(xEnd, yEnd));
    }
}

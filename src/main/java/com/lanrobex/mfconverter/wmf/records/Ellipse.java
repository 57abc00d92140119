/*
 * Reads the WMF form of an ellipse and reuses the EMF ellipse's drawing through the inherited
 * bounds.
 */
package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Rect;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * META_ELLIPSE: an ellipse in the given bounding rectangle.
 */
public class Ellipse extends com.lanrobex.mfconverter.emf.records.Ellipse {

    public Ellipse() {
        super(0x0418);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // WMF stores the edges in reverse: bottom, right, top, left. The reads must keep that
        // order.
        int bottom = in.readSignedShort(), right = in.readSignedShort();
        int top = in.readSignedShort(), left = in.readSignedShort();
        bounds = new Rect(left, top, right, bottom);
    }
}

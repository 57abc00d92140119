/*
 * Reads a WMF clip-intersect record's four signed 16-bit edges into the inherited bounds
 * rectangle.
 */
package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Rect;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * The IntersectClipRect record Defines a new clipping region that consists of the intersection of the existing
 * clipping region and the specified rectangle
 */
public class IntersectClipRect extends com.lanrobex.mfconverter.emf.records.IntersectClipRect {

    public IntersectClipRect() {
        super(0x0416);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // Edges arrive bottom, right, top, left, which is the reverse of the order the Rect
        // constructor expects, so they are reordered below.
        int bottom = in.readSignedShort();
        int right = in.readSignedShort();
        int top = in.readSignedShort();
        int left = in.readSignedShort();
        bounds = new Rect(left, top, right, bottom);
    }
}

package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * META_LINETO: a line from the current position to the given point.
 */
public class LineTo extends com.lanrobex.mfconverter.emf.records.LineTo {

    public LineTo() {
        super(0x0213);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The record stores y before x, the reverse of the Point constructor's order.
        int y = in.readSignedShort();
        int x = in.readSignedShort();
        point = new Point(x, y);
    }
}

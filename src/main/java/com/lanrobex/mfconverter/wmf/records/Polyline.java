package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * The Polyline record draws a series of line segments by connecting the points in the specified array.
 */
public class Polyline extends com.lanrobex.mfconverter.emf.records.Polyline {

    public Polyline() {
        super(0x0325);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The point count comes before the points and decides how many are read.
        numberOfPoints = in.readWord();
        points = in.readPointS(numberOfPoints);
    }
}

package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * The Polygon record draws at least two lines. The current position is neither used nor updated by this record.
 */
public class Polygon extends com.lanrobex.mfconverter.emf.records.Polygon {

    public Polygon() {
        super(0x0324);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The point count comes before the points and decides how many are read.
        numberOfPoints = in.readWord();
        points = in.readPointS(numberOfPoints);
    }
}

/*
 * Supplies BasePolyPolygon with 32-bit point reading. The protected constructor lets subclasses
 * reuse this reading under another record type.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BasePolyPolygon;

import java.io.IOException;

public class PolyPolygon extends BasePolyPolygon {

    public PolyPolygon() {
        super(8);
    }

    protected PolyPolygon(int type) {
        super(type);
    }

    @Override
    protected Point[] readPoints(InputStreamWrapper is, int numOfPts) throws IOException {
        return super.readPointL(is, numOfPts);
    }

}

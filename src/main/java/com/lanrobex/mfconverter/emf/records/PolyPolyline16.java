/*
 * Record type 90 builds on BasePolyPolyline and overrides only how each point list is read.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BasePolyPolyline;

import java.io.IOException;

public class PolyPolyline16 extends BasePolyPolyline {

    public PolyPolyline16() {
        super(90);
    }

    @Override
    protected Point[] readPoints(InputStreamWrapper is, int numOfPts) throws IOException {
        // Reads 16-bit points.
        return super.readPointS(is, numOfPts);
    }

}

/*
 * Gives record type 91 the poly-polygon handling of BasePolyPolygon, with each point read as a
 * 16-bit pair through readPointS.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BasePolyPolygon;

import java.io.IOException;

public class PolyPolygon16 extends BasePolyPolygon {

    public PolyPolygon16() {
        super(91);
    }

    @Override
    protected Point[] readPoints(InputStreamWrapper is, int numOfPts) throws IOException {
        return super.readPointS(is, numOfPts);
    }

}

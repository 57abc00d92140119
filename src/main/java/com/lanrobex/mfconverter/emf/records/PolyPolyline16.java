package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BasePolyPolygon;

import java.io.IOException;

public class PolyPolyline16 extends BasePolyPolygon {

    public PolyPolyline16() {
        super(90);
    }

    @Override
    protected Point[] readPoints(InputStreamWrapper is, int numOfPts) throws IOException {
        // Reads 16-bit points; this reuses the polygon base, as the shown code does.
        return super.readPointS(is, numOfPts);
    }

}

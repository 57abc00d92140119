package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * The PolyPolygon record paints a series of closed polygons. Each polygon is outlined by using the current pen, and
 * filled by using the current brush and polygon fill mode. The polygons drawn by this function can overlap.
 */
public class PolyPolygon extends com.lanrobex.mfconverter.emf.records.PolyPolygon {

    public PolyPolygon() {
        super(0x0538);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // All per-polygon counts come before any points, so counts must be read in a full first
        // pass. A count of 0 yields empty arrays.
        int polygonNumber = in.readWord();
        int[] polygonPointCounts = new int[polygonNumber];
        Point[][] polygonPoints = new Point[polygonNumber][];
        int j = 0;
        for (int i = 0; i < polygonNumber; i++) {
            polygonPointCounts[i] = in.readWord();
            polygonPoints[i] = new Point[polygonPointCounts[i]];
        }
        // Replaces the placeholder arrays with the points read for each polygon, in the same order
        // as the counts.
        for (; j < polygonNumber; j++) {
            polygonPoints[j] = in.readPointS(polygonPointCounts[j]);
        }
        this.numberOfPolylines = polygonPointCounts;
        points = polygonPoints;
    }
}

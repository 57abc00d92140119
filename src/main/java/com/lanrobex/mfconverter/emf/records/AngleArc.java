/*
 * Reads an angle-arc record as a center point, an integer radius, and a float start angle and
 * sweep angle, all kept in private fields; the class defines no draw of its own.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class AngleArc extends EMFRecord {

    public AngleArc() {
        super(41);
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        center = is.readPointL();
        radius = is.readDWord();
        startAngle = is.readFloat();
        sweepAngle = is.readFloat();
    }

    private Point center;
    private int radius;
    private float startAngle;
    private float sweepAngle;

}

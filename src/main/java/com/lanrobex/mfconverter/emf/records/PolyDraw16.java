/*
 * Reads a PolyDraw record whose points are 16-bit, followed by one type byte per point; the byte
 * count is the point count just read.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class PolyDraw16 extends PolyDraw {

    public PolyDraw16() {
        super(92);
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        super.readS(is, length);
        setTypes(is.readByte_(getNumberOfPoints()));
    }

}

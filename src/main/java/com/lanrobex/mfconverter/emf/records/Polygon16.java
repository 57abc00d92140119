/*
 * Polygon record of type 86 that reads its points as 16-bit values and otherwise behaves as
 * Polygon.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class Polygon16 extends Polygon {

    public Polygon16() {
        super(86);
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        super.readS(is, length);
    }

}

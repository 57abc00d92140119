/*
 * Polyline record of type 87 that reads its points as 16-bit values and otherwise behaves as
 * Polyline.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class Polyline16 extends Polyline {

    public Polyline16() {
        super(87);
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        super.readS(is, length);
    }

}

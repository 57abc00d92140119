/*
 * Reads a raster-operation code and, on draw, passes the matching Rop2Enum to the device as its
 * current mix mode.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.Rop2Enum;

import java.io.IOException;

public class SetROP2 extends EMFRecord {

    public SetROP2() {
        super(20);
    }

    public SetROP2(int type) {
        super(type);
    }

    @Override
    public void draw(PlaybackDevice device) {
        device.setRop2(mode);
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        // Any code outside 0x0001 to 0x0010 gives null from findByVal, and that null is what draw
        // then passes to the device.
        mode = Rop2Enum.findByVal(is.readDWord());
    }

    protected Rop2Enum mode;

}

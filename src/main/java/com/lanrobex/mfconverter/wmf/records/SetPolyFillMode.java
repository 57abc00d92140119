package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * The SetPolyFillMode record defines the fill mode that SHOULD be used for filling a polygon in the playback device
 * context.
 */
public class SetPolyFillMode extends com.lanrobex.mfconverter.emf.records.SetPolyFillMode {

    public SetPolyFillMode() {
        super(0x0106);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The fill mode is one word. A trailing word is read and discarded when present.
        fillType = in.readWord();
        if (size > 2)
            in.readShort();
    }
}

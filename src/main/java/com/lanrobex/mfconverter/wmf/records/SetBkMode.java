package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * The SetBkMode record defines the background mix mode in the playback device context.
 */
public class SetBkMode extends com.lanrobex.mfconverter.emf.records.SetBkMode  {

    public SetBkMode() {
        super(0x0102);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The mode is one word. A trailing word is read and discarded when present, so the next
        // record starts at the right offset.
        mode = in.readWord();
        if (size > 2)
            in.readShort();
    }

}

/*
 * Reads a saved-state index from the record and, on draw, asks the device to restore its earlier
 * drawing state.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class RestoreDC extends EMFRecord {

    public RestoreDC() {
        super(34);
    }

    public RestoreDC(int type) {
        super(type);
    }

    @Override
    public void draw(PlaybackDevice device) {
        device.restoreDC();
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        savedDC = is.readDWord();
    }

    /**
     * The value stays -1 until read stores the index from the stream.
     */
    private int savedDC = -1;

}

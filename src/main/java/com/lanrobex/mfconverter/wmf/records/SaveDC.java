package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * The SaveDC record saves the playback device context.
 */
public class SaveDC extends com.lanrobex.mfconverter.emf.records.SaveDC {

    public SaveDC() {
        super(0x001E);
    }

    /**
     * This record carries no parameters, so nothing is consumed.
     */
    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {}
}

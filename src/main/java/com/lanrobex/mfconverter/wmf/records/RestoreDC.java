/*
 * Consumes the WMF saved-state argument; playback is left to the inherited EMF RestoreDC.
 */
package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * META_RESTOREDC: restores the state last saved by SaveDC.
 */
public class RestoreDC extends com.lanrobex.mfconverter.emf.records.RestoreDC {

    public RestoreDC() {
        super(0x0127);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The signed state number is read only to keep the stream aligned and is not stored.
        in.readSignedShort();
    }
}

/*
 * Reads a WMF map-mode record's single 16-bit value and stores the matching MapModeEnum in the
 * inherited mapMode field.
 */
package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.enums.MapModeEnum;

import java.io.IOException;

/**
 * The SetMapMode record sets the mapping mode of the playback device context.
 */
public class SetMapMode extends com.lanrobex.mfconverter.emf.records.SetMapMode {


    public SetMapMode() {
        super(0x0103);
    }

    /**
     * Builds the record directly from a numeric mode, using the same lookup that read uses.
     */
    public SetMapMode(int mode) {
        this();
        mapMode = MapModeEnum.findByVal(mode);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        mapMode = MapModeEnum.findByVal(in.readWord());
    }
}

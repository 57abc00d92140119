package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.wmf.WMFPlaybackDevice;

import java.io.IOException;

/**
 * The SelectPalette record selects a logical palette (specified by a WMF Palette object) into a playback device
 * context.
 */
public class SelectPalette extends EMFRecord {

    /**
     * A 16-bit unsigned integer that defines an index into the WMF Object Table. The object in that table at the
     * specified location MUST be a WMF Palette object.
     */
    private int paletteIndex;

    public SelectPalette() {
        super(0x0234);
    }

    /**
     * The index should name a Palette in the WMF Object Table.
     */
    public SelectPalette(int paletteIndex) {
        this();
        this.paletteIndex = paletteIndex;
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // Reads one unsigned word only; size is not consulted.
        paletteIndex = in.readWord();
    }

    public void draw(WMFPlaybackDevice device) {

    }
}

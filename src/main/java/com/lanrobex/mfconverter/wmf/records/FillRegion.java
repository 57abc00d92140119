package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

/**
 * The FillRegion record fills a region in the playback device context by using a brush.
 */
public class FillRegion extends EMFRecord {

    /**
     * A 16-bit unsigned integer that defines a region object in the WMF Object Table. This region object is the one to
     * fill.
     */
    private int region;

    /**
     * A 16-bit unsigned integer that defines a brush object in the WMF Object Table. This brush object is the one to
     * use to fill the region.
     */
    private int brush;

    public FillRegion() {
        super(0x0228);
    }

    public FillRegion(int region, int brush) {
        this();
        this.region = region;
        this.brush = brush;
    }

    /**
     * Reads two words, the region index and then the brush index, both into the WMF Object Table;
     * size is not consulted.
     */
    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        region = in.readWord();
        brush = in.readWord();
    }
}

package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

/**
 * The PaintRegion record paints the specified region by using the brush that is currently selected into the playback
 * device context. The brush color is used as the paint color.
 */
public class PaintRegion extends EMFRecord {

    /**
     * A 16-bit unsigned integer that defines a Region object in the WMF Object Table. This Region object identifies the
     * region to paint.
     */
    private int region;

    public PaintRegion() {
        super(0x012B);
    }

    /**
     * The index refers to a Region in the WMF Object Table.
     */
    public PaintRegion(int region) {
        this();
        this.region = region;
    }

    /**
     * Reads one unsigned word only; size is not consulted.
     */
    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        region = in.readWord();
    }
}

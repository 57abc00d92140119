package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

/**
 * The InvertRegion record inverts the colors in the specified region by using the Windows NT RasterOp code DSTINVERT.
 */
public class InvertRegion extends EMFRecord {

    /**
     * A 16-bit unsigned integer that defines a Region object in the WMF Object Table. This Region object identifies the
     * logical region to be inverted, in logical units.
     */
    private int region;

    public InvertRegion() {
        super(0x012A);
    }

    /**
     * The index refers to a Region in the WMF Object Table.
     */
    public InvertRegion(int region) {
        this();
        this.region = region;
    }

    /**
     * Reads exactly one unsigned word; size is not consulted, and no other bytes are read.
     */
    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        region = in.readWord();
    }
}

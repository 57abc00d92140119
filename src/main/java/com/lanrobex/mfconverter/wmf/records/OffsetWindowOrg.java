package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

/**
 * The OffsetWindowOrg record redefines the origin of the window in the playback device context by the specified
 * horizontal and vertical offsets, in logical units.
 */
public class OffsetWindowOrg extends EMFRecord {

    /**
     * A 16-bit signed integer that defines the vertical offset, in logical units.
     */
    private int yOffset;

    /**
     * A 16-bit signed integer that defines the horizontal offset, in logical units.
     */
    private int xOffset;

    public OffsetWindowOrg() {
        super(0x020F);
    }

    /**
     * Parameters follow the stream order, with y before x.
     */
    public OffsetWindowOrg(int yOffset, int xOffset) {
        this();
        this.yOffset = yOffset;
        this.xOffset = xOffset;
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // Signed reads keep negative offsets. For example, 0xFFFF becomes -1, not 65535. The
        // vertical offset comes first.
        yOffset = in.readSignedShort();
        xOffset = in.readSignedShort();
    }
}

package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

/**
 * Defines a clipping region that consists of the existing clipping region minus the specified rectangle.
 */
public class ExcludeClipRect extends EMFRecord {

    /**
     * A 16-bit unsigned integer that define the bottom-right corner of the clipping rectangle within the coordinate
     * space of the playback device context
     */
    private int bottom;

    /**
     * A 16-bit unsigned integer that define the bottom-right corner of the clipping rectangle within the coordinate
     * space of the playback device context
     */
    private int right;

    /**
     * A 16-bit unsigned integer that define the top-left corner of the clipping rectangle within the coordinate space
     * of the playback device context
     */
    private int top;

    /**
     * A 16-bit unsigned integer that define the top-left corner of the clipping rectangle within the coordinate space
     * of the playback device context
     */
    private int left;

    /**
     * Empty record; the fields stay zero until read fills them from the stream.
     */
    public ExcludeClipRect() {
        super(0x0415);
    }

    /**
     * Parameters follow the stream order (bottom, right, top, left), not the usual
     * left-top-right-bottom order.
     */
    public ExcludeClipRect(int bottom, int right, int top, int left) {
        this();
        this.bottom = bottom;
        this.right = right;
        this.top = top;
        this.left = left;
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The stream stores the corners bottom-right first, then top-left. Each value is unsigned,
        // so it lies between 0 and 65535. Size is not consulted; exactly four words are consumed.
        bottom = in.readUnsignedShort();
        right = in.readUnsignedShort();
        top = in.readUnsignedShort();
        left = in.readUnsignedShort();
    }
}

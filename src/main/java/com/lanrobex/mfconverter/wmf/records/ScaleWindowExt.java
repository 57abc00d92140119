package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

/**
 * The ScaleWindowExt record modifies the window for the playback device context by using the specified fractions
 * defined as factors.
 */
public class ScaleWindowExt extends EMFRecord {

    /**
     * A 16-bit signed integer that specifies the denominator of the multiplication fraction used to multiply the window
     * extents in the vertical direction.
     */
    private int yDenom;

    /**
     * A 16-bit signed integer that specifies the numerator of the multiplication fraction used to multiply the window
     * extents in the vertical direction
     */
    private int yNum;

    /**
     * A 16-bit signed integer that specifies the denominator of the multiplication fraction used to multiply the window
     * extents in the horizontal direction
     */
    private int xDenom;

    /**
     * A 16-bit signed integer that specifies the numerator of the multiplication fraction used to multiply the window
     * extents in the horizontal direction
     */
    private int xNum;

    public ScaleWindowExt() {
        super(0x0410);
    }

    /**
     * Parameters follow the stream order: vertical denominator, then numerator, then horizontal.
     */
    public ScaleWindowExt(int yDenom, int yNum, int xDenom, int xNum) {
        this();
        this.yDenom = yDenom;
        this.yNum = yNum;
        this.xDenom = xDenom;
        this.xNum = xNum;
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The denominator comes before the numerator, and the vertical axis comes first. For
        // example, xNum 1 with xDenom 2 halves the horizontal extent.
        yDenom = in.readWord();
        yNum = in.readWord();
        xDenom = in.readWord();
        xNum = in.readWord();
    }
}

package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.wmf.objects.ColorRef;

import java.io.IOException;

/**
 * The SetPixel record sets the pixel at the specified coordinates to the specified color.
 */
public class SetPixel extends EMFRecord {

    /**
     * A ColorRef object that defines the RGB color value to set the pixel.
     */
    private ColorRef colorRef;

    /**
     * A 16-bit signed integer that defines the x-coordinate of the point to be set, in logical units.
     */
    private int x;

    /**
     * A 16-bit signed integer that defines the y-coordinate of the point to be set, in logical units.
     */
    private int y;

    public SetPixel() {
        super(0x041F);
    }

    /**
     * Parameters keep the stream order: color, then x, then y.
     */
    public SetPixel(ColorRef colorRef, int x, int y) {
        this();
        this.colorRef = colorRef;
        this.x = x;
        this.y = y;
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // Unlike most records here, x comes before y. The ColorRef comes first and consumes its
        // own bytes.
        colorRef = new ColorRef(in);
        x = in.readWord();
        y = in.readWord();
    }
}

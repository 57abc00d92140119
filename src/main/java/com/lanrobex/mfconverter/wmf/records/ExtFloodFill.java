package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.wmf.objects.ColorRef;

import java.io.IOException;

/**
 * The ExtFloodFill record fills an area of the output surface with the brush that is selected into the playback device
 * context.
 */
public class ExtFloodFill extends EMFRecord {

    /**
     * A 16-bit unsigned integer.
     */
    private int mode;

    /**
     * A ColorRef object use to compare the color of the area to be filled. Different variations of this object are
     * possible depending on whether the color as specified in the WMF Color Model is always a pure RGB color
     * (COLORREF).
     */
    private ColorRef colorRef;

    /**
     * A 16-bit unsigned integer that defines the y-coordinate of the starting point of the fill within the coordinate
     * space of the playback device context.
     */
    private int y;

    /**
     * A 16-bit unsigned integer that defines the x-coordinate of the starting point of the fill within the coordinate
     * space of the playback device context.
     */
    private int x;

    public ExtFloodFill() {
        super(0x0548);
    }

    /**
     * Parameters follow the stream order, with y before x.
     */
    public ExtFloodFill(int mode, ColorRef colorRef, int y, int x) {
        this();
        this.mode = mode;
        this.colorRef = colorRef;
        this.y = y;
        this.x = x;
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // Order matters: mode, then the ColorRef, which consumes its own bytes in its constructor,
        // then the start point with y ahead of x. Moving a read shifts every later field. The
        // start point is unsigned, so it lies between 0 and 65535.
        mode = in.readUnsignedShort();
        colorRef = new ColorRef(in);
        y = in.readUnsignedShort();
        x = in.readUnsignedShort();
    }
}

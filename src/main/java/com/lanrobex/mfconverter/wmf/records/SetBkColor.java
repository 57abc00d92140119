package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.wmf.WMFPlaybackDevice;
import com.lanrobex.mfconverter.wmf.objects.ColorRef;

import java.io.IOException;

/**
 * The SetBkColor record sets the current background color to the specified color value, or to the nearest physical
 * color if the device cannot represent the specified color value.
 */
public class SetBkColor extends EMFRecord {

    /**
     * A ColorRef object that defines the new background color value.
     */
    private ColorRef colorRef;

    public SetBkColor() {
        super(0x0201);
    }

    /**
     * The ColorRef becomes the new background color.
     */
    public SetBkColor(ColorRef colorRef) {
        this();
        this.colorRef = colorRef;
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // ColorRef consumes its own bytes from the stream in its constructor.
        colorRef = new ColorRef(in);
    }

    public void draw(WMFPlaybackDevice device) {

    }
}

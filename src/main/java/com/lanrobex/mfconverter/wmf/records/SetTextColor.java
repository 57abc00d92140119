/*
 * Reads a colour and, when played back, makes it the device's text colour for the text records
 * that follow.
 */
package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

/**
 * META_SETTEXTCOLOR: the colour of text drawn after it.
 */
public class SetTextColor extends EMFRecord {

    private int color;

    public SetTextColor() {
        super(0x0209);
    }

    @Override
    public void draw(PlaybackDevice device) {
        device.setTextColor(color);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // Reads the colour as one 4-byte ColorRef value.
        color = in.readColor();
    }
}

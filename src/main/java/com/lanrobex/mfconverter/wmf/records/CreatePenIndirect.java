/*
 * Reads a WMF pen (style, width, colour) into a LogPen that playback stores in the object table
 * for later selection by index.
 */
package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.objects.LogPen;

import java.io.IOException;

/**
 * META_CREATEPENINDIRECT: a pen (style, width, colour) put into the first free slot of the
 * object table.
 */
public class CreatePenIndirect extends EMFRecord {

    private LogPen pen;

    public CreatePenIndirect() {
        super(0x02FA);
    }

    @Override
    public void draw(PlaybackDevice device) {
        device.saveRecordObject(pen);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        int style = in.readWord();
        // The pen width is the x of a point; its y is read next and discarded.
        final int w = in.readSignedShort();
        in.readSignedShort();
        // The anonymous subclass sets width after the LogPen constructor has run. The colour is
        // read here, after the width point, which matches the field order.
        pen = new LogPen(style, in.readColor()) {
            {
                width = w;
            }
        };
    }
}

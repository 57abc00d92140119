package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.base.DrawableObject;
import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

/**
 * META_SELECTOBJECT: makes the pen, brush or font in a slot of the object table current.
 */
public class SelectObject extends EMFRecord {

    private int index;

    public SelectObject() {
        super(0x012D);
    }

    @Override
    public void draw(PlaybackDevice device) {
        // A null from the table is skipped. Otherwise the stored object applies itself to the
        // device as the current pen, brush or font.
        DrawableObject o = device.loadRecordObject(index);
        if (o != null) {
            o.draw(device);
        }
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        index = in.readWord();
    }
}

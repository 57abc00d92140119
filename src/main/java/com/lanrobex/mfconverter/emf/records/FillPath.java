/*
 * Fills the path the device has been building, using the device's current fill type. It then
 * clears that path so the same path is not filled again.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class FillPath extends EMFRecord {

    public FillPath() {
        super(62);
    }

    @Override
    public void draw(PlaybackDevice device) {
        Path p = device.getPath();
        if (p != null) {
            p.setFillType(device.getFillType());
            device.fill(p, true);
            device.setPath(null);
        }
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        // The rectangle is still read so that the stream moves past it.
        is.readRectL(); // bounds are not used
    }

}

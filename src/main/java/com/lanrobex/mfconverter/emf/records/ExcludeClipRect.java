package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class ExcludeClipRect extends EMFRecord {

    public ExcludeClipRect() {
        super(29);
    }

    @Override
    public void draw(PlaybackDevice device) {
        // The rectangle that was read is not applied; the device clip is removed as a whole.
        device.removeClip();
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        // The rectangle is still read so the stream stays aligned for the next record.
        is.readRectL(); // not used here
    }

}

package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.SetWindowOrgEx;

import java.io.IOException;

/**
 * The SetWindowOrg record specifies which window origin is mapped to the viewport origin of the playback device
 * context.
 */
public class SetWindowOrg extends SetWindowOrgEx {
    public SetWindowOrg() {
        super(0x020B);
    }

    @Override
    public void draw(PlaybackDevice device) {
        // The superclass applies the origin first; the device matrix is reset only after that
        // update.
        super.draw(device);
        device.resetMatrix();
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The stream stores y ahead of x. Signed reads keep negative origins.
        point = new Point();
        point.y = in.readSignedShort();
        point.x = in.readSignedShort();
    }
}

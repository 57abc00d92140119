/*
 * Reads a clip-mode code and turns it into a Region.Op through findMode. On draw it clips with the
 * device's current path using that mode.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Region;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BaseClipPath;

import java.io.IOException;

public class SelectClipPath extends BaseClipPath {

    public SelectClipPath() {
        // UNION stays the mode until read replaces it with the mode decoded from the stream.
        super(67, Region.Op.UNION);
    }

    public SelectClipPath(Region.Op mode) {
        super(67, mode);
    }

    @Override
    public void draw(PlaybackDevice device) {
        clip(device, device.getPath());
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        mode = findMode(is.readDWord());
    }

}

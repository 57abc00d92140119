/*
 * Reads one integer rectangle and, on draw, removes it from the canvas clip, so that later drawing
 * inside that rectangle is cut away.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Rect;
import android.graphics.Region;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class ExcludeClipRect extends EMFRecord {
    private Rect bounds;

    public ExcludeClipRect() {
        super(29);
    }

    @Override
    public void draw(PlaybackDevice device) {
        // The rectangle is taken out of the current clip.
        device.getCanvas().clipRect(bounds, Region.Op.DIFFERENCE);
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        // Until this runs, bounds is null, so read must come before draw.
        bounds = is.readRectL();
    }

}

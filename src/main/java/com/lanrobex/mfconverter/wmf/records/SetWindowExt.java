package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Rect;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.SetWindowExtEx;

import java.io.IOException;

/**
 * The SetWindowExt record sets the horizontal and vertical extents of the window for the playback device context by
 * using the specified width and height, in logical units.
 */
public class SetWindowExt extends SetWindowExtEx {

    public SetWindowExt() {
        super(0x020C);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // Height comes before width. For example, width 200 and height 100 become Rect(0, 0, 200,
        // 100).
        int yHeight = in.readSignedShort();
        int xWidth = in.readSignedShort();
        this.size = new Rect(0, 0, xWidth, yHeight);
    }
}

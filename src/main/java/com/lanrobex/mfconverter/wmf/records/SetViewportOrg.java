package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.SetViewportOrgEx;

import java.io.IOException;

/**
 * The SetViewportOrg record defines which device point maps to the (0,0) logical point, thus setting the viewport
 * origin of the playback device context.
 */
public class SetViewportOrg extends SetViewportOrgEx {

    public SetViewportOrg() {
        super(0x020D);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The stream stores y ahead of x. Signed reads keep negative origins.
        point = new Point();
        point.y = in.readSignedShort();
        point.x = in.readSignedShort();
    }
}

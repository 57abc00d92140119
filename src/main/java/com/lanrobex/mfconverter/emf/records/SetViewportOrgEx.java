/*
 * Reads a viewport origin as a PointL and hands it to the device on playback; toString prints its
 * x and y.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class SetViewportOrgEx extends EMFRecord {

	protected Point point;

	public SetViewportOrgEx(){
		super(0x0000000C);
	}

	public SetViewportOrgEx(Point point) {
		this();
		this.point = point;
	}

    /**
     * Only sets the record type, so point stays null until read fills it.
     */
    public SetViewportOrgEx( int type ) {
        super(type);
    }

    @Override
	public void draw(PlaybackDevice pd) {
        pd.setViewportOrigin(point);
    }

	@Override
	public void read(InputStreamWrapper in, int recordSize) throws IOException {
		point = in.readPointL(false);
	}

	@Override
	public String toString() {
		return super.toString() + " x: " + point.x + " y: " + point.y;
	}

}

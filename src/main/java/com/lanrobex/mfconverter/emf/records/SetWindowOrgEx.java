/*
 * Reads a window origin as a PointL and passes it to the device's setWindowOrigin when drawn.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class SetWindowOrgEx extends EMFRecord {

	protected Point point;


	public SetWindowOrgEx(){
		super(0x0000000A);
	}

    /**
     * With only a type given, point remains null until read runs.
     */
    public SetWindowOrgEx( int type ) {
        super(type);
    }

    @Override
	public void draw(PlaybackDevice pd) {
        pd.setWindowOrigin(point);
    }

	@Override
	public void read(InputStreamWrapper in, int recordSize) throws IOException {
		this.point = in.readPointL(false);
	}

	@Override
	public String toString() {
		// Formats the origin as decimal coordinates, for example x: 10 y: -5.
		return super.toString() +
				String.format(" x: %1$d y: %2$d", point.x, point.y);
	}
}

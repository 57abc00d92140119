/*
 * Shifts the clip by taking the bounding box of the current canvas clip, moving it by the offset
 * and handing it to device.clipRect.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

/*
 * moves the clip region
 */
public class OffsetClipRgn extends EMFRecord {

	private Point offset;

	public OffsetClipRgn(){
		super(0x1A);
	}
	
	public OffsetClipRgn(Point offset){
		this();
		this.offset = offset;		
	}
	
	@Override
	public void draw(PlaybackDevice device) {
		Rect r = device.getCanvas().getClipBounds();
		// For example, clip bounds (0,0,10,10) with offset (5,-2) become (5,-2,15,8).
		r.offset(offset.x, offset.y);
		device.clipRect(r);		
	}

	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		offset = is.readPointL(false);
	}
}

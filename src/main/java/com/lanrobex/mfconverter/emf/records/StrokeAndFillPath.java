/*
 * Fills and then strokes the device's current path on playback, then clears it; read stores only
 * the bounds rectangle.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Rect;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class StrokeAndFillPath extends EMFRecord {
	private Rect bounds;
	public StrokeAndFillPath() {
		super(0x0000003f);
	}
	
	public StrokeAndFillPath(Rect bounds) {
		this();
		this.bounds = bounds;
	}
	
	@Override
	public void draw(PlaybackDevice pd) {
		Path path = pd.getPath();
		// Without a current path nothing happens; filling first keeps the stroke on top of the
		// fill, and setPath(null) stops a later record from reusing the path.
		if (path != null){
			pd.fill(path);
			pd.stroke(path);
			pd.setPath(null);
		}
	}

	@Override
	public void read(InputStreamWrapper in, int recordSize) throws IOException
	{
		bounds = in.readRectL();
	}
}

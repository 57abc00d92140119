/*
 * Axis-aligned rectangle record that fills the read bounds and then strokes them, so the outline
 * is drawn over the fill.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class Rectangle extends EMFRecord {

	protected Rect bounds;

	public Rectangle() {
		super(0x2B);
	}
	
	protected Rectangle(int type) {
		super(type);
	}
	
	@Override
	public void draw(PlaybackDevice device) {
		Path p = new Path();		
		// The integer bounds are converted to floats for Path.addRect.
		p.addRect(new RectF(bounds), Path.Direction.CCW);
		device.fill(p);
		device.stroke(p);
	}

	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		bounds = is.readRectL();
	}
}

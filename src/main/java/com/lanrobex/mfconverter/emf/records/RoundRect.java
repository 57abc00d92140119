/*
 * Draws a rounded rectangle record. read takes the bounding rectangle and the corner ellipse size,
 * and draw fills and then strokes one shared path on the device.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class RoundRect extends EMFRecord{
	private Rect bounds;
	private Rect corner;

	public RoundRect() {
		super(0x2C);
	}
	public RoundRect(Rect bounds, Rect corner) {
		this();
		this.bounds = bounds;
		this.corner = corner;
	}
	@Override
	public void draw(PlaybackDevice device) {
		Path p = new Path();
		// Radii are half the corner ellipse size; for example, a 20x10 corner gives rx 10 and ry
		// 5.
		float rx = corner.width() / 2f, ry = corner.height() / 2f;
		p.addRoundRect(new RectF(bounds), rx, ry, Path.Direction.CW);
		device.fill(p);
		device.stroke(p);
	}
	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		bounds = is.readRectL();
		corner = is.readSizeL();
	}
}

/*
 * Line record that extends the device's current figure to a point, stroking at once outside a path
 * and only collecting geometry inside one.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.CONST;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class LineTo extends EMFRecord implements CONST{
	protected Point point;

	public LineTo() {
		super(0x36);
	}
	
	public LineTo(int type) {
		super(type);
	}

	public LineTo(Point point) {
		this();
		this.point = point;
	}

	@Override
	public void draw(PlaybackDevice device) {
		Path devCurP = device.getCurrentFigure();
		// Outside a path the segment is stroked right away; the figure is then swapped for a new
		// one that starts at the end point, so a following LineTo continues from there.
		if(!device.isPathStarted()){
			if(devCurP == null){
				// With no current figure nothing is drawn, but the new figure below still makes
				// the point the current position.
				Log.w("MFWARN", "file corrupted? lineTo cannot be displayed");
			} else {
				devCurP.lineTo(point.x, point.y);
				device.stroke(devCurP);
			}
			Path p = new Path();
			p.moveTo(point.x, point.y); // only for continuity
			device.setCurrentFigure(p);
		} else {
			// Inside a path the figure only grows; a new one is made if none exists, so later
			// records can extend it.
			if(devCurP == null){
				devCurP = new Path();
				device.setCurrentFigure(devCurP);
			}
			devCurP.lineTo(point.x, point.y);
		}
	}

	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		this.point = is.readPointL();
	}

	public String toString(){
		String ret = super.toString();
		return ret + " x: " + point.x + " y: " + point.y;
	}
}

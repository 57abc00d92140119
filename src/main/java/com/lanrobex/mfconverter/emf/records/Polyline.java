/*
 * Open polyline record that moves to the first point and draws straight lines through the rest,
 * stroking the result without closing or filling it.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BasePolyline;

import java.io.IOException;

public class Polyline extends BasePolyline {
	public Polyline() {
		super(0x4);
	}
	
	public Polyline(int type) {
		super(type);
	}
	
	@Override
	public void draw(PlaybackDevice device) {
		super.draw(device);
		Point[] points = this.getPoints();
		int nrPoints = getNumberOfPoints();
		if (points == null || points.length <= 0){
			return;
		}
		Path path= new Path();
		path.setFillType(device.getFillType());
		
		// Uses the smaller of the declared count and the array length, so neither is overrun; a
		// single point yields only a moveTo.
		int limit = Math.min(nrPoints, points.length);
		for (int i = 0; i < limit; i++){
			Point p = points[i];
			if(i<=0)
				path.moveTo(p.x, p.y);
			else
				path.lineTo(p.x, p.y);
		}
		
		device.stroke(path, true);
		addToPlaybackPath(device, path);
	}	
	
	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		super.readL(is, size);
	}
}

/*
 * Polygon record that joins its points with straight lines, closes the shape, then strokes it,
 * fills it and adds it to the playback path.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BasePolyline;

import java.io.IOException;

public class Polygon extends BasePolyline {
	public Polygon() {
		super(0x3);
	}
	
	public Polygon(int type) {
		super(type);
	}
	
	@Override
	public void draw(PlaybackDevice device) {
		super.draw(device);		
		Point[] points = this.getPoints();			
		// One point or none draws nothing; with three points the lines make two edges and close
		// adds the third back to the start.
		if (points.length > 1){
			Path path= new Path();
			// The device fill type decides how crossing edges are filled.
			path.setFillType(device.getFillType());
			path.moveTo(points[0].x, points[0].y);
			for (int i = 1; i < points.length; i++){
				path.lineTo(points[i].x, points[i].y);				
			}
			path.close();
			device.stroke(path,true);
			device.fill(path,true);
			addToPlaybackPath(device, path);
		}
		return;
	}	
	
	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		super.readL(is, size);
	}
}

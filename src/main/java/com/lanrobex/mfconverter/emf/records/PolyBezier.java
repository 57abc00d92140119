/*
 * Cubic Bezier record: the first point opens the figure and each following triple gives two
 * control points and an end point. The curve is stroked and added to the playback path through
 * BasePolyline.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BasePolyline;

import java.io.IOException;

public class PolyBezier extends BasePolyline {


	public PolyBezier() {
		super(0x2);
	}

	public PolyBezier(int type) {
		super(type);
	}
	
	@Override
	public void draw(PlaybackDevice device) {
		super.draw(device);
		Point[] points = this.getPoints();
		int nrPoints = getNumberOfPoints();		
		Path p = new Path();
		if(points == null || points.length <=0)
			return;
		Point s = points[0];
		p.moveTo(s.x, s.y);
		// The limit keeps reads inside both the declared count and the array.
		int limit = Math.min(nrPoints, points.length);
                // Points left over after the last full triple are dropped; with 6 points i=1 draws
                // one curve and i=4 stops because 6 is not below 6, so points 4 and 5 are unused.
                for(int i=1; i + 2 < limit; i+=3){
			Point c1 = points[i];
			Point c2 = points[i+1];
			Point end = points[i+2];
			p.cubicTo(c1.x, c1.y, c2.x, c2.y, end.x, end.y);		
		}
		device.stroke(p, true);
		addToPlaybackPath(device, p);
	}	
	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		super.readL(is, size);
	}
}

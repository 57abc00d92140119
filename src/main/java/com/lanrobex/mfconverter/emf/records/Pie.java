/*
 * Pie-wedge record that draws an elliptical arc inside its bounds and joins both ends to the
 * center. BaseArc turns the start and end points into a start angle and a sweep, and read hands
 * the parsed values to it through set.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BaseArc;

import java.io.IOException;

public class Pie extends BaseArc {

	public Pie() {
		super(0x2F, null, null, null);
	}
	protected Pie(int type, RectF rectF, Point start,Point end) {
		super(type, rectF, start, end);
	}

	public Pie(RectF rectF, Point start,Point end) {
		super(0x2F, rectF, start, end);
	}

	@Override
	public void draw(PlaybackDevice device) {

		float[] angles = super.getAngles(device);
		float sA = angles[0];
		float sweepA = angles[1];
		
		Path path = new Path();
        // For bounds (0,0,100,50) the center is (50,25); the arc ends are joined to it, and close
        // adds the closing edge.
        float centerX = (bounds.left + bounds.right) / 2;
        float centerY = (bounds.top + bounds.bottom) / 2;

        path.arcTo(bounds, sA, sweepA);

        path.lineTo(centerX, centerY);

        path.close();
        
		device.stroke(path);
		device.fill(path);
	}
	

	@Override
	public void read(InputStreamWrapper is, int estimatedSize) throws IOException {
		// Order in the stream: bounding rectangle, then start point, then end point.
		RectF bounds = new RectF(is.readRectL());
		Point start = is.readPointL();
		Point finish = is.readPointL();
		super.set(bounds, start, finish);
	}
}

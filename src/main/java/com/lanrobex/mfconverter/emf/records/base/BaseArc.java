package com.lanrobex.mfconverter.emf.records.base;

import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.shapes.ArcShape;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.emf.EMFRecord;

/**
 * Shared state for arc-style records: a bounding rectangle plus start and end points, whose angles
 * come from getAngles.
 */
public abstract class BaseArc extends EMFRecord {

	protected RectF bounds;
	protected Point start;
	protected Point end;
	protected ArcShape arc;

	protected BaseArc(int recordType, RectF bounds, Point start, Point end) {
		super(recordType);
		this.bounds = bounds;
		this.start = start;
		this.end = end;
	}
	
	protected float[] getAngles(PlaybackDevice playbackDevice){
		float endAngle, startAngle;
		// arc direction 2 swaps the start and end points
		if(playbackDevice.getArcDirection() != 2){
			endAngle = (float) Math.atan2(end.y - bounds.centerY(), end.x - bounds.centerX());
			startAngle = (float) Math.atan2(start.y - bounds.centerY(), start.x - bounds.centerX());
		}else{
			endAngle = (float) Math.atan2(start.y - bounds.centerY(), start.x - bounds.centerX());
			startAngle = (float) Math.atan2(end.y - bounds.centerY(), end.x - bounds.centerX());
		}
		// Returns the sweep start as endAngle + PI and the sweep length as startAngle - endAngle,
		// both in radians from atan2. For example, with bounds centred at the origin, end (1,0) and start (0,1) give {PI, PI/2}.
		return new float[] {(float) (endAngle+Math.PI), startAngle-endAngle};
	}
	
	public void set(RectF bounds, Point start, Point end){
		this.bounds = bounds;
		this.start = start;
		this.end = end;
	}
}

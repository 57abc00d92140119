/*
 * Record that sets the current drawing position by starting a new figure at a point. Outside a
 * path the old figure is stroked first; inside a path it is added to the device path so its
 * geometry is kept.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFInputStream;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class MoveToEx extends EMFRecord{
	protected Point point;

	public MoveToEx(Point point) {
		this();
		this.point = point;
	}

	public MoveToEx() {
		super(0x1B);
	}

	public MoveToEx(int type) {
		super(type);
	}

	@Override
	public void draw(PlaybackDevice device) {
		if(!device.isPathStarted()){
			Path oldCurP = device.getCurrentFigure();
			if(oldCurP != null)
				device.stroke(oldCurP);
			Path path = new Path();
			// The new figure takes the device's fill type, so a later fill of it follows the
			// current fill mode.
			path.setFillType(device.getFillType());
			path.moveTo(point.x, point.y);			
			device.setCurrentFigure(path);
		} else {
			Path oldCP =  device.getCurrentFigure();
			if(oldCP != null)
				device.getPath().addPath(oldCP);
			Path newCP = new Path();
			newCP.moveTo(point.x, point.y);
			device.setCurrentFigure(newCP);
		}
	}

	/**
	 * Builds a separate record from the stream instead of filling this one.
	 */
	public EMFRecord read(int recordType, EMFInputStream is, int recordSize)
			throws IOException {
		MoveToEx ret = new MoveToEx(is.readPointL());
		return ret;
	}

	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		point = is.readPointL();
	}
	
	public String toString(){
		String ret = super.toString() + "  ";
		return ret + point.toString();
	}
}

/*
 * Record that narrows the device clip to a rectangle read from the stream, or one given to the
 * constructor.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Rect;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class IntersectClipRect extends EMFRecord{
	protected Rect bounds;

	public IntersectClipRect() {
		super(0x1E);
	}
	
	/**
	 * Lets a subclass keep the bounds field and the read and draw logic under its own type code.
	 */
	protected IntersectClipRect(int type){
		super(type);
	}

	public IntersectClipRect(Rect bounds) {
		this();
		this.bounds = bounds;
	}

	@Override
	public void draw(PlaybackDevice device) {
		/*
		 * The EMR_INTERSECTCLIPRECT record intersects the 
		 * current clipping region for a device context with the specified rectangle.
		 */
		device.clipRect(bounds);
	}

	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		// The rectangle read here is passed unchanged to device.clipRect when drawn.
		bounds = is.readRectL();
	}
	
	public String toString(){
		String ret = super.toString();
		// Needs bounds set, either by read or by the Rect constructor.
		return ret + " rect: " + bounds.toShortString();
	}
}

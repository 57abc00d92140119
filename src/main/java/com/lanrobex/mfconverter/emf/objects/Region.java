/*
 * Parses region data: a header of size, type, rectangle count and rectangle-area size, then the
 * bounding rectangle, then the listed rectangles. The bounds-only constructor leaves the rectangle
 * array null.
 */
package com.lanrobex.mfconverter.emf.objects;

import android.graphics.Rect;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Region {
	private int rectCount;
	private Rect[] rects;
	private Rect	bounds;
	
	public Region(InputStreamWrapper io) throws IOException {
		@SuppressWarnings("unused")
		int regionDataSize = (int)io.readDWord();
		@SuppressWarnings("unused")
		int type = (int)io.readDWord();
		this.rectCount = (int)io.readDWord();
		@SuppressWarnings("unused")
		int rgnRectSize = (int)io.readDWord();
		this.bounds = io.readRectL(); 
		
		// The count is checked only after the bounds are read, and capacity is capped at 1024 so
		// that a large claimed count costs memory only as rectangles are actually read.
		if (this.rectCount < 0) {
			throw new IOException("invalid rectangle count: " + this.rectCount);
		}
		List<Rect> rectList = new ArrayList<Rect>(Math.min(this.rectCount, 1024));
		for (int i = 0; i < this.rectCount; i++) {
			rectList.add(io.readRectL());
		}
		this.rects = rectList.toArray(new Rect[rectList.size()]);
	}

	public Region(Rect bounds) {
		this.bounds = bounds;
	}

	public Rect getBounds() {
		return bounds;
	}

	public Rect[] getRects() {
		return rects;
	}

	public int length() {
		return 6 * 8;
	}

}

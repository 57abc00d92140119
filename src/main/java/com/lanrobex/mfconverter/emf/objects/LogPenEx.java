/*
 * Parses an extended pen record and turns it into a stroking Paint that is set as the playback
 * device's pen. The constructor and read both do the parsing and follow the same field order.
 * Width, color and pen style live in the fields inherited from LogPen, and the pen style value
 * alone selects cap, join and dash effect. The brush style, hatch and custom style entries are
 * parsed and stored alongside.
 */
package com.lanrobex.mfconverter.emf.objects;

import android.graphics.Color;
import android.graphics.Paint;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.enums.PenStyleEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LogPenEx extends LogPen {

	private int brushStyle;
	private int hatch;
	private int[] style;
	
	public LogPenEx(InputStreamWrapper io) throws IOException {
		penStyle = (int)io.readDWord();
		width = (int)io.readDWord();
		brushStyle = io.readUInt();
		color = io.readColor();
		hatch = io.readULong();
		
		int styleCount = (int)io.readDWord();
		// The count is a DWORD cast to int, so values above Integer.MAX_VALUE arrive negative and
		// are rejected before the loop.
		if (styleCount < 0) {
			throw new IOException("invalid style entry count: " + styleCount);
		}
		// Initial capacity is capped at 1024 so that a huge declared count cannot preallocate a
		// huge list; the list still grows as entries are actually read.
		List<Integer> entries = new ArrayList<Integer>(Math.min(styleCount, 1024));
		
		for (int i = 0; i < styleCount; i++) {
			entries.add((int)io.readDWord());
		}
		style = new int[entries.size()];
		for (int i = 0; i < style.length; i++) {
			style[i] = entries.get(i);
		}
		
	}

	@Override
	public void draw(PlaybackDevice playbackDevice) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(this.color);
        paint.setStrokeWidth(width);
        // A zero width or a null pen style is drawn transparent, so nothing is stroked.
        if (paint.getStrokeWidth() == 0 || PenStyleEnum.getDashPathStyle(this.penStyle) == PenStyleEnum.PS_NULL) {
            paint.setColor(Color.TRANSPARENT);
        }
        // Cap, join and dash effect all derive from the single penStyle value through PenStyleEnum
        // helpers.
        paint.setStrokeCap(PenStyleEnum.getCap(this.penStyle));
        paint.setStrokeJoin(PenStyleEnum.getJoin(this.penStyle));
        paint.setPathEffect(PenStyleEnum.getDash(this.penStyle));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(false);
        playbackDevice.setPenPaint(paint);
        
	}

	@Override
	public void read(InputStreamWrapper io, int recordSize) throws IOException {
		this.penStyle = (int)io.readDWord();
		this.width = (int)io.readDWord();
		this.brushStyle = (int)io.readDWord();
		this.color = io.readColor();
		this.hatch  = io.readULong();
		int stylecount = (int)io.readDWord();
		if (stylecount < 0) {
			throw new IOException("invalid style entry count: " + stylecount);
		}
		List<Integer> entries = new ArrayList<Integer>(Math.min(stylecount, 1024));
		for (int i = 0; i < stylecount; i++) {
			entries.add((int)io.readDWord());
		}
		this.style = new int[entries.size()];
		for (int i = 0; i < this.style.length; i++) {
			this.style[i] = entries.get(i);
		}
		
	}
	
	public String toString() {
		return super.toString() + " stroke width: " + width + " color: " + String.format("%1$h", color) + String.format(" style: %1$h", penStyle);
	}

}

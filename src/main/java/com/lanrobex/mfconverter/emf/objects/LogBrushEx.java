/*
 * Holds a metafile brush as a style, a color and a hatch value, filled either by read from a
 * record or by the three-argument constructor. Draw turns these into an Android Paint and installs
 * it as the playback device's brush. A fresh Paint is built on every draw, so getPaint returns
 * null until the first draw and afterwards reflects the fields as they were at that draw.
 */
package com.lanrobex.mfconverter.emf.objects;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.lanrobex.mfconverter.base.DrawableObject;
import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.base.ReadableObject;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.enums.BrushStyleEnum;

import java.io.IOException;

public class LogBrushEx implements ReadableObject, DrawableObject {

	protected BrushStyleEnum style;
	protected int color;
	protected int hatch;
	
	private Paint paint;
	
	@Override
	public void draw(PlaybackDevice playbackDevice) {
	   	createPaint();
		playbackDevice.setBrushPaint(paint);
	}

	public int getColor() {
		return color;
	}
	
	public Paint getPaint() {
		return paint;
	}

	@Override
	public void read(InputStreamWrapper io, int objectLength) throws IOException {
		int style = (int)io.readDWord();
		this.style = BrushStyleEnum.findByVal(style);
		// A style value with no matching enum entry is logged and treated as solid, so createPaint
		// still gets a case it can render.
		if(this.style == null)
		{
			Log.w("main", "unknown brush style: " + style);
			this.style = BrushStyleEnum.BS_SOLID;
		}
		setColor(io.readColor());
		this.hatch = (int)io.readDWord();		
	}
	public LogBrushEx(BrushStyleEnum styleIn, int colorIn, int hatchIn)
	{
		init(styleIn, colorIn, hatchIn);
	}

	private void init(BrushStyleEnum styleIn, int colorIn, int hatchIn) {
		style = styleIn;
		setColor(colorIn);
		hatch = hatchIn;
	}
	
	public LogBrushEx() {
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	/**
	 * Only the solid and null styles are mapped: solid takes the stored color, null keeps a
	 * default Paint with alpha 0 so fills stay invisible, and every other style is logged and
	 * drawn in plain red.
	 */
	private void createPaint() {
		paint = new Paint();
        if (this.style == BrushStyleEnum.BS_SOLID) {
            paint.setColor(this.color);
        } else if (this.style == BrushStyleEnum.BS_NULL) {
        	paint.setAlpha(0);
        } else {
           Log.w("RENDER", "Color not supported!!!");
           paint.setColor(Color.RED);
        }
	}

	@Override
	public String toString() {
		return "LogBrushEx color " + String.format("%1$h", color) + " style " + style;
	}
}

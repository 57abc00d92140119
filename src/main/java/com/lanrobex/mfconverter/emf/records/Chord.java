/*
 * Reads an elliptical arc's rectangle and endpoints and draws a chord: the arc plus the straight
 * line joining its ends, stroked then filled.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;
import com.lanrobex.mfconverter.emf.records.base.BaseArc;

import java.io.IOException;

public class Chord extends BaseArc
{

	/**
	 * @param type
	 * @param bounds
	 * @param start
	 * @param end
	 */
	protected Chord(int type, RectF bounds, Point start, Point end)
	{
		super(type, bounds, start, end);
	}

	public Chord()
	{
		super(RecordIdEnum.EMR_CHORD.getVal(), null, null, null);
	}

	/**
	 * Builds a chord directly from a rectangle and two points, without reading a stream.
	 */
	public Chord(RectF bounds, Point points, Point end)
	{
		super(RecordIdEnum.EMR_CHORD.getVal(), bounds, points, end);
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		float[] angles = getAngles(output);
		Path path = new Path();
		path.addArc(bounds, angles[0], angles[1]);
		// close() adds the segment from the arc's end back to its start, which turns the open arc
		// into the closed chord shape.
		path.close();

		output.stroke(path);
		output.fill(path);
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		this.set(new RectF(input.readRectL()), input.readPointL(),
				input.readPointL());
	}
}

/*
 * Reads an arc's bounding rectangle and two points, and strokes the arc using the start and sweep
 * angles that BaseArc computes.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;
import com.lanrobex.mfconverter.emf.records.base.BaseArc;

import java.io.IOException;

public class ArcTo extends BaseArc
{

	public ArcTo()
	{
		super(RecordIdEnum.EMR_ARCTO.getVal(), null, null, null);
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		float[] angles = getAngles(output);
		Path path = new Path();
		// On an empty Path, arcTo starts the contour at the arc's start point; the arc is only
		// stroked, never filled.
		path.arcTo(bounds, angles[0], angles[1]);
		output.stroke(path);
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		this.set(new RectF(input.readRectL()), input.readPointL(),
				input.readPointL());
	}
}

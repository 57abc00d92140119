/*
 * Reads an ellipse's bounding rectangle and draws the inscribed oval, stroking its outline and
 * then filling it.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;

import java.io.IOException;

/**
 * EMR_ELLIPSE record defines an ellipse.
 * 
 */
public class Ellipse extends EMFRecord
{
	/* The bounds of this ellipse */
	protected Rect bounds;

	/**
	 * Lets a subclass share the bounds reading and oval drawing under its own record type.
	 */
	public Ellipse(int type)
	{
		super(type);
	}

	public Ellipse()
	{
		super(RecordIdEnum.EMR_ELLIPSE.getVal());
	}

	/**
	 * @param bounds
	 */
	public Ellipse(Rect bounds)
	{
		this();
		this.bounds = bounds;
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		Path path = new Path();
		// Path.addOval needs a RectF, so the integer bounds are converted.
		path.addOval(new RectF(bounds), Path.Direction.CW);
		output.stroke(path);
		output.fill(path);
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		this.bounds = input.readRectL();
	}
}

/*
 * Marks the start of a path definition by resetting the device's path state; the record carries no
 * data past its header, so both read methods consume nothing.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Matrix;
import android.graphics.Path;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFInputStream;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;

import java.io.IOException;

public class BeginPath extends EMFRecord
{

	public BeginPath()
	{
		super(RecordIdEnum.EMR_BEGINPATH.getVal());
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		Path path = new Path();
		// The new path takes the device's fill type at the moment the bracket opens.
		path.setFillType(output.getFillType());
		output.setPath(path);
		output.setPathMatrix(new Matrix());
		// The fresh empty current figure is what CloseFigure and EndPath later append to the path.
		output.setPathStarted(true);
		output.setCurrentFigure(new Path());
		output.removeClip();
	}

	public EMFRecord read(int offset, EMFInputStream d, int length)
			throws IOException
	{
		return this;
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		// empty method
	}

}

/*
 * Closes the figure currently being built and moves it into the device path, leaving no current
 * figure; the record has no payload.
 */
package com.lanrobex.mfconverter.emf.records;

import android.util.Log;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.CONST;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFInputStream;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;

import java.io.IOException;

public class CloseFigure extends EMFRecord implements CONST
{

	public CloseFigure()
	{
		super(RecordIdEnum.EMR_CLOSEFIGURE.getVal());
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		// Both the path and a current figure must exist; otherwise a warning is logged and the
		// state is left unchanged, for instance when no figure is open.
		if (output.getPath() != null && output.getCurrentFigure() != null)
		{
			output.getCurrentFigure().close();
			output.getPath().addPath(output.getCurrentFigure());
			output.setCurrentFigure(null);
		} else
			Log.w("MFWARN", "path null");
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

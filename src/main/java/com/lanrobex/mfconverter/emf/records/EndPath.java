/*
 * Ends a path definition, clearing the started flag and adding any figure still in progress to the
 * device path.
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

public class EndPath extends EMFRecord implements CONST
{

	public EndPath()
	{
		super(RecordIdEnum.EMR_ENDPATH.getVal());
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		// The flag is cleared even when no path exists.
		output.setPathStarted(false);
		if (output.getPath() != null)
		{
			if (output.getPath() != null && output.getCurrentFigure() != null)
			{
				// Unlike CloseFigure, the open figure is appended without closing it, so its last
				// point is not joined back to its start.
				output.addToPath(output.getCurrentFigure());
				output.setCurrentFigure(null);
			}
		} else
			Log.e("MFWARN", "path is null");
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

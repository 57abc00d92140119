/*
 * Reads a cosmetic pen and its object index, then at playback stores the pen in the device's
 * object table at that index.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;
import com.lanrobex.mfconverter.emf.objects.LogPen;

import java.io.IOException;

/**
 * EMR_CREATEPEN specifies a logical cosmetic pen for use in graphics
 * operations.
 * 
 */
public class CreatePen extends EMFRecord
{

	protected int index;

	protected LogPen pen;

	public CreatePen()
	{
		super(RecordIdEnum.EMR_CREATEPEN.getVal());
	}

	public CreatePen(int type)
	{
		super(type);
	}

	/**
	 * Builds a ready-made EMR_CREATEPEN record from an index and pen, bypassing read; draw then
	 * stores exactly these values.
	 */
	public CreatePen(int index, LogPen pen)
	{
		this();
		this.index = index;
		this.pen = pen;
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		output.saveRecordObject(index, pen);

	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		// The index precedes the LogPen fields, so it must be read first.
		this.index = input.readDWord();
		this.pen = new LogPen();
		pen.read(input, size);

	}

	@Override
	public String toString()
	{
		return super.toString() + " index " + index + "; "
				+ pen.toString();
	}
}

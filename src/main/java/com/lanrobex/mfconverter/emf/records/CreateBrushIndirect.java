/*
 * Reads a brush definition and, at playback, stores it in the device's object table under the
 * index given in the record.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;
import com.lanrobex.mfconverter.emf.objects.LogBrushEx;

import java.io.IOException;

/**
 * EMR_CREATEBRUSHINDIRECT specifies a logical brush for use in graphics
 * operations.
 * 
 */
public class CreateBrushIndirect extends EMFRecord
{

	protected int index;

	protected LogBrushEx brush;

	public CreateBrushIndirect()
	{
		super(RecordIdEnum.EMR_CREATEBRUSHINDIRECT.getVal());
	}

	/**
	 * Lets a subclass reuse this reading and storing logic under another record type.
	 */
	public CreateBrushIndirect(int type)
	{
		super(type);
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		output.saveRecordObject(index, brush);

	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		// The object index comes first; LogBrushEx then reads the remaining fields, receiving the
		// whole record size.
		this.index = input.readDWord();
		this.brush = new LogBrushEx();
		brush.read(input, size);
	}

	@Override
	public String toString()
	{
		return super.toString() + " index " + index + "; "
				+ brush.toString();
	}

}

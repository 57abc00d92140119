/*
 * Reads a device-independent pattern brush and hands it to the device's object table at playback.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;
import com.lanrobex.mfconverter.emf.objects.PatternBrush;

import java.io.IOException;

/**
 * EMR_CREATEDIBPATTERNBRUSHPT specifies a device-independent pattern brush for use in graphics operations.
 * 
 */
public class CreateDibPatternBrush extends EMFRecord
{
	private PatternBrush brush;

	public CreateDibPatternBrush()
	{
		super(RecordIdEnum.EMR_CREATEDIBPATTERNBRUSHPT.getVal());
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		// This class reads no index; the one-argument saveRecordObject overload is used, so which
		// slot receives the brush is decided outside this class.
		output.saveRecordObject(brush);
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		// PatternBrush parses the entire payload, given the full record size.
		this.brush = new PatternBrush();
		brush.read(input, size);
	}
	
	@Override
	public String toString()
	{
		return super.toString() + " " + brush.toString();
	}

}

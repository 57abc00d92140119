/*
 * Reads a font definition with its object index and stores the font in the device's object table
 * at that index during playback.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;
import com.lanrobex.mfconverter.emf.objects.LogFontPanose;

import java.io.IOException;

public class ExtCreateFontIndirectW extends EMFRecord
{
	private int index;
	private LogFontPanose font;

	public ExtCreateFontIndirectW()
	{
		super(RecordIdEnum.EMR_EXTCREATEFONTINDIRECTW.getVal());
	}

	public ExtCreateFontIndirectW(int type)
	{
		super(type);
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		output.saveRecordObject(index, font);
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		this.index = input.readDWord();
		// LogFontPanose reads the rest of the record itself from the stream, given the full record
		// size.
		font = new LogFontPanose(input, size);
	}

	@Override
	public String toString()
	{
		// Prints only the class name when font is still null, for instance before read runs.
		return this.getClass().getSimpleName()
				+ (font == null ? "" : " LogFontPanose:\n" + font.toString());
	}

}

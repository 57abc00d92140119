/*
 * Reads an extended pen and stores it under its object index during playback.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;
import com.lanrobex.mfconverter.emf.objects.LogPenEx;

import java.io.IOException;

public class ExtCreatePen extends EMFRecord
{
	private int index;
	private LogPenEx pen;
	private int bmiOffset;
	private int bmiSize;
	private int brushOffset;
	private int brushSize;

	public ExtCreatePen()
	{
		super(RecordIdEnum.EMR_EXTCREATEPEN.getVal());
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		output.saveRecordObject(index, pen);
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		this.index = input.readDWord();
		// These four DWords locate and size bitmap-info and brush data; they are kept in fields,
		// and no bitmap bytes are read here.
		this.bmiOffset = input.readDWord();
		this.bmiSize = input.readDWord();
		this.brushOffset = input.readDWord();
		this.brushSize = input.readDWord();
		// LogPenEx reads the pen fields that follow the four DWords, so it must come after them.
		this.pen = new LogPenEx(input);
	}

	@Override
	public String toString()
	{
		return super.toString() + pen.toString();
	}
}

package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;

import java.io.IOException;

/**
 * EMR_DELETEOBJECT record deletes a graphics GDI object, such as a pen or
 * brush, from the EMF metafile.
 * 
 */
public class DeleteObject extends EMFRecord
{
	/**
	 * Object's index.
	 */
	protected int index;

	public DeleteObject(int type)
	{
		super(type);
	}

	public DeleteObject()
	{
		super(RecordIdEnum.EMR_DELETEOBJECT.getVal());
	}

	@Override
	public void draw(PlaybackDevice output)
	{
		// Storing null frees the slot, so later lookups at that index find no object.
		output.saveRecordObject(index, null);
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		this.index = input.readDWord();
	}
	
	@Override
	public String toString()
	{
		return super.toString() + " index: " + index;
	}
}

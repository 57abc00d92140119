package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;

import java.io.IOException;

/**
 * EMR_COMMENT record specifies a comment. Comments can be used to include
 * private application data, but they are ignored by GDI.
 * 
 */
public class Comment extends EMFRecord
{

	public Comment()
	{
		super(RecordIdEnum.EMR_COMMENT.getVal());
	}

	@Override
	public void draw(PlaybackDevice output)
	{
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		// The comment payload is read and dropped, so the stream moves past the record.
		input.readByte(size);
	}

}

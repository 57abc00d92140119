/*
 * Marks the end of the record stream; draw does nothing and both read methods just consume the
 * record's remaining bytes.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.IEOF;
import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFInputStream;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;

import java.io.IOException;

/**
 * EMR_EOF record marks the end of an EMF metafile.
 * 
 */
public class EOF extends EMFRecord implements IEOF
{

	public EOF()
	{
		super(RecordIdEnum.EMR_EOF.getVal());
	}

	public EMFRecord read(int offset, EMFInputStream d, int length)
			throws IOException
	{
		// Skips length bytes and returns a new EOF instead of this instance.
		d.readUnsignedByte(length);
		return new EOF();

	}

	@Override
	public void draw(PlaybackDevice output)
	{
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		// Discards size bytes so the stream position ends after this record.
		input.readUnsignedByte(size);
	}
}

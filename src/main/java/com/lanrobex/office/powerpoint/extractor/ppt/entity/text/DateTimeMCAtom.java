/*
 * Reads and writes an 8-byte record body: a 4-byte text position, a 1-byte index and three
 * trailing bytes. Fixed offsets after the 8-byte header are used, and writeOut emits the fields in
 * the same order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class DateTimeMCAtom extends RecordAtom
{
	private int m_textPosition;
	private byte m_index;
	private byte[] m_unused;
	
	public static final int DATETIMEMCATOM = 0;
	public static final int TYPE = 4087;
	
	public DateTimeMCAtom()
	{
		this.setOptions  ((short)DATETIMEMCATOM);
		this.setType((short)TYPE);
		// 8 is 4 for the text position, 1 for the index and 3 trailing bytes.
		this.setLength(8);
		m_unused = new byte[3];
		for (int i = 0; i != m_unused.length; i++ )
		{
			m_unused[i] = 0;
		}
	}
	
	public DateTimeMCAtom(byte[] source, int start, int len)
    {
		// len is not consulted; source must hold 16 bytes from start, or the trailing-byte copy
		// throws.
		readHeader(source, start);
		m_textPosition = LittleEndian.getInt(source, start + 8 + 0);
		m_index = source[start + 8 + 4];
		m_unused = new byte[3];
		System.arraycopy(source, start + 8 + 5, m_unused, 0, m_unused.length);
		
    }
	
	public int getTextPosition()
	{
		return m_textPosition;
	}

	public void setTextPosition(int textPosition)
	{
		this.m_textPosition = textPosition;
	}

	public byte getIndex()
	{
		return m_index;
	}

	public void setIndex(byte index)
	{
		this.m_index = index;
	}

	public byte[] getUnused()
	{
		return m_unused;
	}

	/**
	 * writeOut writes this array as given while the header length stays 8, so it must remain 3
	 * bytes long.
	 */
	public void setUnused(byte[] unused)
	{
		this.m_unused = unused;
	}
	
	@Override
    public void writeOut(OutputStream stream) throws IOException
    {
    	writeOutHeader(stream);
    	writeLittleEndian(m_textPosition, stream);
    	stream.write(m_index);
    	stream.write(m_unused);
    	
    }
	
	@Override
	public long getRecordType()
	{
		return TYPE;
	}
};

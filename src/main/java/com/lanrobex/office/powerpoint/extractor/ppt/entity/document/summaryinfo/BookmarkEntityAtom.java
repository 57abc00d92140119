/*
 * Holds one bookmark entry's int id and its fixed 64-byte name, stored as a 68-byte body after the
 * 8-byte record header.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class BookmarkEntityAtom extends RecordAtom
{
	public static final int TYPE = 4048;
	
	public static final int BOOKMARKENTITYATOM = 0;
	
	private int m_bookmarkId;              // Specifies a unique id for this bookmark.
	private byte[] m_bookmarkName;         // Specifies the name for this bookmark.
	
	public BookmarkEntityAtom()
	{
		setOptions((short) 0x0000);
		setType((short) TYPE);
		// 4 bytes of id plus the 64-byte name buffer give the 68-byte body length.
		setLength(4+64);
		m_bookmarkName = new byte[64];
		for (int i = 0; i != m_bookmarkName.length; i++)
		{
			m_bookmarkName[i] = 0;
		}
	}
	
	public BookmarkEntityAtom(byte[] source, int start, int len)
	{
		this.readHeader(source, start);
		m_bookmarkId = LittleEndian.getInt(source, start + 0 + 8);
		m_bookmarkName = new byte[64];
		// The name is copied from offset start + 12 (8 header bytes plus 4 id bytes) for exactly
		// 64 bytes, whatever len says.
		System.arraycopy(source, start + 4 + 8,  m_bookmarkName, 0, m_bookmarkName.length);
	}
	
	public int getBookmarkId()
	{
		return m_bookmarkId;
	}
	
	public void setBookmarkId(int bookmarkId)
	{
		m_bookmarkId = bookmarkId;
	}
	
	public byte[] getBookmarkName()
	{
		return m_bookmarkName;
	}
	
	public void setBookmarkName(byte[] bookmarkName)
	{
		m_bookmarkName = bookmarkName;
	}
	
	public long getRecordType()
	{
		return TYPE;
	}
	
	public void writeOut(OutputStream out) throws IOException
	{
		writeOutHeader(out);
		writeLittleEndian(m_bookmarkId, out);
		// The whole array is written, so a name passed to setBookmarkName has to stay 64 bytes to
		// match the 68-byte length in the header.
		out.write(m_bookmarkName);
	}
}

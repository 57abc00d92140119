/*
 * Wraps the single int id seed of a bookmark collection, read from or written right after the
 * 8-byte record header.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class BookmarkSeedAtom extends RecordAtom
{
	public static final int TYPE = 2025;
	
	public static final int BOOKMARKSEEDATOM = 2;
	
	private int m_bookmarkIdSeed;
	
	public BookmarkSeedAtom()
	{
		setOptions((short) 0x0000);
		// The instance is set to 2, matching BOOKMARKSEEDATOM, and the body is one int, hence a
		// length of 4.
		setInstance(2);
		setType((short) TYPE);
		setLength(4);
	}
	
	public BookmarkSeedAtom(byte[] source, int start, int len)
	{
		this.readHeader(source, start);
		// The seed is the little-endian int right after the 8-byte header, and len is not
		// consulted.
		m_bookmarkIdSeed = LittleEndian.getInt(source, start + 8);
	}
	
	public int getBookmarkIdSeed()
	{
		return m_bookmarkIdSeed;
	}
	
	public void setBookmarkIdSeed(int bookmarkIdSeed)
	{
		m_bookmarkIdSeed = bookmarkIdSeed;
	}
	
	public long getRecordType()
	{
		return TYPE;
	}
	
	public void writeOut(OutputStream out) throws IOException
	{
		writeOutHeader(out);
		writeLittleEndian(m_bookmarkIdSeed, out);
	}
}

/*
 * Pairs a bookmark entity atom with an optional string value atom. Parsing does not scan children
 * generically. It takes the entity atom as a fixed 76-byte record right after the header and reads
 * any bytes left over as one CString. The name and value are also placed in m_children in that
 * order, which is the order writeOut emits.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BookmarkEntityAtomContainer extends RecordContainer
{
	public static final int TYPE = 4048;

	public static final int BOOKMARKENTITYATOMCONTAINER = 0;
	public static final int BOOKMARKVALUE = 1;
	
	private BookmarkEntityAtom m_bookmarkEntityAtom;
	private CString m_bookmarkValueAtom;
	
	public BookmarkEntityAtomContainer()
	{
		setOptions((short) 0x000F);
		setType((short) TYPE);
		m_bookmarkEntityAtom = new BookmarkEntityAtom();
		this.appendChildRecord(m_bookmarkEntityAtom);
		m_bookmarkValueAtom = new CString(51);
		this.appendChildRecord(m_bookmarkValueAtom);
	}
	
	public BookmarkEntityAtomContainer(byte[] source, int start, int len)
	{
		this.readHeader(source, start);
		
		// Find our children
		List<Record> recordList = new ArrayList<Record>();
		
		int pos = start + 8;
		// 76 is the entity atom's 8-byte header plus its 68-byte body.
		m_bookmarkEntityAtom = new BookmarkEntityAtom(source, pos, 76);
		pos += 76;
		recordList.add(m_bookmarkEntityAtom);
		
		
		// len includes this container's own header. With len 84 the body holds only the entity
		// atom and no value atom is read. With len 100 a CString is parsed starting at start + 84.
		if (len - 8 - 76 > 0)
		{
			m_bookmarkValueAtom = new CString();
			m_bookmarkValueAtom.fillFields(source, pos);
			recordList.add(m_bookmarkValueAtom);
		}
		
		// Turn into an array
		m_children = (Record[])recordList.toArray(new Record[recordList.size()]);
	}
	
	public BookmarkEntityAtom getBookmarkEntityAtom()
	{
		return m_bookmarkEntityAtom;
	}
	
	public void setBookmarkEntityAtom(BookmarkEntityAtom bookmarkEntityAtom)
	{
		m_bookmarkEntityAtom = bookmarkEntityAtom;
	}
	
	public CString getBookmarkValueAtom()
	{
		return m_bookmarkValueAtom;
	}
	
	public void setBookmarkValueAtom(CString bookmarkValueAtom)
	{
		m_bookmarkValueAtom = bookmarkValueAtom;
	}
	
	public long getRecordType()
	{
		return TYPE;
	}
	
	public void writeOut(OutputStream out) throws IOException
	{
		writeOut(this.getOptions(), this.getType(), m_children, out);
	}
}

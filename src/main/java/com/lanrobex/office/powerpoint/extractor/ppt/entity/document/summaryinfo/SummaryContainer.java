/*
 * Top-level summary container whose expected content is a bookmark collection. Parsing reads the
 * header, splits the body into children, and then findInterestingChildren requires the first child
 * to be that collection. writeOut replays m_children, so replacing the field through the setter
 * does not change what is written.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class SummaryContainer extends RecordContainer
{
	public static final int TYPE = 1026;

	public static final int SUMMARYCONTAINER = 0;
	
	private BookmarkCollectionContainer m_bookmarkCollectionContainer;

	public SummaryContainer()
	{
		setOptions((short) 0x000F);
		setType((short) TYPE);
		
		this.m_bookmarkCollectionContainer = new BookmarkCollectionContainer();
		this.appendChildRecord(m_bookmarkCollectionContainer);
	}
	
	public SummaryContainer(byte[] source, int start, int len)
	{
		this.readHeader(source, start);
		m_children = Record.findChildRecords(source, start + 8, len - 8);
		findInterestingChildren();
	}
	
	public void findInterestingChildren()
	{
		// With no children the field stays null and no exception is raised.
		if (m_children.length > 0)
		{
			if (m_children[0] instanceof BookmarkCollectionContainer)
			{
				m_bookmarkCollectionContainer = (BookmarkCollectionContainer) m_children[0];
			}
			else
			{
				// Any other first child aborts parsing, and children after the first are never
				// examined.
				throw new IllegalStateException("First child record wasn't a BookmarkCollectionContainer, was of type " + (int) m_children[0].getType());
			}
		}
	}
	
	public BookmarkCollectionContainer getBookmarkCollectionContainer()
	{
		return m_bookmarkCollectionContainer;
	}
	
	public void setBookmarkCollectionContainer(BookmarkCollectionContainer bookmarkCollectionContainer)
	{
		m_bookmarkCollectionContainer = bookmarkCollectionContainer;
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

/*
 * Models the container that holds a document's bookmark seed and its bookmark entries. It is
 * either built empty for writing or parsed from a byte record. The parsing constructor splits the
 * body into child records, then sorts them by class into the seed field and an array of entry
 * containers. writeOut serializes m_children, not these fields, so the fields only mirror the
 * children as they were at construction.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class BookmarkCollectionContainer extends RecordContainer
{
	public static final int TYPE = 2019;

	public static final int BOOKMARKCOLLECTIONCONTAINER = 0;
	
	private BookmarkSeedAtom m_bookmarkSeedAtom;
	private BookmarkEntityAtomContainer[] m_bookmarkEntity;
		
	public BookmarkCollectionContainer()
	{
		setOptions((short) 0x000F);
		setType((short) TYPE);
		m_bookmarkSeedAtom = new BookmarkSeedAtom();
		// Only the seed atom becomes a child, so a newly built collection writes out with no
		// entries.
		this.appendChildRecord(m_bookmarkSeedAtom);
		m_bookmarkEntity = new BookmarkEntityAtomContainer[] {};
	}
	
	public BookmarkCollectionContainer(byte[] source, int start, int len)
	{
		this.readHeader(source, start);
		// Children start after the 8-byte header and span len - 8 bytes, so len counts this
		// record's header.
		m_children = Record.findChildRecords(source, start + 8, len - 8);
		
		Vector vector = new Vector();
		for (int i = 0; i != m_children.length; i++)
		{
			if (m_children[i] instanceof BookmarkSeedAtom)
			{
				// If several seed atoms appear, the last one is kept, while entity containers are
				// collected in file order.
				m_bookmarkSeedAtom = (BookmarkSeedAtom) m_children[i];
			}
			else if (m_children[i] instanceof BookmarkEntityAtomContainer)
			{
				vector.add((BookmarkEntityAtomContainer) m_children[i]);
			}
		}
		
		m_bookmarkEntity=(com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo.BookmarkEntityAtomContainer[])vector.toArray(new BookmarkEntityAtomContainer[vector.size()]);
	}
	
	public BookmarkSeedAtom getBookmarkSeedAtom()
	{
		return m_bookmarkSeedAtom;
	}
	
	public void setBookmarkSeedAtom(BookmarkSeedAtom bookmarkSeedAtom)
	{
		m_bookmarkSeedAtom = bookmarkSeedAtom;
	}
	
	public BookmarkEntityAtomContainer[] getBookmarkEntity()
	{
		return m_bookmarkEntity;
	}
	
	public void setBookmarkEntity(BookmarkEntityAtomContainer[] bookmarkEntity)
	{
		m_bookmarkEntity = bookmarkEntity;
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

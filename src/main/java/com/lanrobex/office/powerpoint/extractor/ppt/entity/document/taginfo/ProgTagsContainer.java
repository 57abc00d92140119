/*
 * Groups program tags, both string and binary, under one container. It keeps no typed fields.
 * Every accessor walks m_children at call time and filters by record class, so the results follow
 * the current child list, in child order. A new container starts with only its options and type
 * set.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.ProgStringTagContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ProgTagsContainer extends RecordContainer
{
	public static final int TYPE = 5000;
	
	public static final int DOCPROGTAGSCONTAINER = 0;
	public static final int SLIDEPROGTAGSCONTAINER = 0;
	public static final int SHAPEPROGTAGSCONTAINER = 0;
	
	public ProgTagsContainer()
	{
		setOptions((short) 0x000F);
		setType((short) TYPE);
	}
	
	public ProgTagsContainer(byte[] source, int start, int len)
	{
		this.readHeader(source, start);
		// As in ProgBinaryTagContainer, the child span is taken from the header length, not from
		// len.
		m_children = Record.findChildRecords(source, start + 8, this.getLength());
	}
	
	public ProgStringTagContainer[] getProgStringTagContainers()
	{
		// Each call builds a new array, so editing the array itself leaves the children untouched,
		// and when nothing matches the result is an empty array.
		ArrayList<ProgStringTagContainer> progStringTagContainers = new ArrayList<ProgStringTagContainer>();
		for (int i = 0; i != m_children.length; i++)
		{
			if (m_children[i] instanceof ProgStringTagContainer)
			{
				progStringTagContainers.add((ProgStringTagContainer) m_children[i]);
			}
		}
		return progStringTagContainers.toArray(new ProgStringTagContainer[progStringTagContainers.size()]);
	}
	
	public ProgBinaryTagContainer[] getProgBinaryTagContainers()
	{
		ArrayList<ProgBinaryTagContainer> progBinaryTagContainers = new ArrayList<ProgBinaryTagContainer>();
		for (int i = 0; i != m_children.length; i++)
		{
			if (m_children[i] instanceof ProgBinaryTagContainer)
			{
				progBinaryTagContainers.add((ProgBinaryTagContainer) m_children[i]);
			}
		}
		return progBinaryTagContainers.toArray(new ProgBinaryTagContainer[progBinaryTagContainers.size()]);
	}
	
	/**
	 * Returns the first binary tag whose name text equals "___PPT9", or null when none matches. It
	 * reads each candidate's name atom text, so that atom has to be set on every binary tag child.
	 */
	public ProgBinaryTagContainer getPP9ProgBinaryTagContainer()
	{
		for (int i = 0; i != m_children.length; i++)
		{
			if (m_children[i] instanceof ProgBinaryTagContainer)
			{
				ProgBinaryTagContainer progBinaryTagContainer = (ProgBinaryTagContainer) m_children[i];
				if (ProgBinaryTagContainer.PPT9TagName.equals(progBinaryTagContainer.getTagNameAtom().getTextString()))
				{
					return progBinaryTagContainer;
				}
			}
		}
		return null;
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

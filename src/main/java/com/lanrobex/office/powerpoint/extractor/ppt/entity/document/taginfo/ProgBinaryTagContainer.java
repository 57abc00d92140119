/*
 * Represents one program tag that pairs a tag name string with a binary data blob. The string
 * constructor builds a new container, but only for the four known names. The byte constructor
 * parses the children and picks the name and blob out of them by class. addDataBlobChild adds
 * records inside the blob, and writeOut serializes m_children, which holds the name and the blob.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.BinaryTagDataBlob;

import java.io.IOException;
import java.io.OutputStream;

public class ProgBinaryTagContainer extends RecordContainer
{
	public static final int TYPE = 5002;

	public static final int DOCPROGBINARYTAGCONTAINER = 0;
	public static final int SLIDEPROGBINARYTAGCONTAINER = 0;
	public static final int SHAPEPROGBINARYTAGCONTAINER = 0;
	
	private CString m_tagNameAtom;
	private BinaryTagDataBlob m_binaryTagDataBlob;
	
	public static final String PPT9TagName = "___PPT9";
	public static final String PPT10TagName = "___PPT10";
	public static final String PPT11TagName = "___PPT11";
	public static final String PPT12TagName = "___PPT12";
	
	public ProgBinaryTagContainer(String ppttag)
	{
		// For any other name nothing is set: the header keeps its defaults, both fields stay null
		// and no children are appended.
		if (PPT9TagName.equals(ppttag) || PPT10TagName.equals(ppttag) ||
			PPT11TagName.equals(ppttag) || PPT12TagName.equals(ppttag))
		{
			setOptions((short) 0x000F);
			setType((short) TYPE);
			
			m_tagNameAtom = new CString(52);
			m_tagNameAtom.setText(ppttag);
			// The name atom is appended before the blob, which gives the child order that writeOut
			// emits.
			this.appendChildRecord(m_tagNameAtom);
			
			m_binaryTagDataBlob = new BinaryTagDataBlob();
			this.appendChildRecord(m_binaryTagDataBlob);
		}
	}
	
	public ProgBinaryTagContainer(byte[] source, int start, int len)
	{
		this.readHeader(source, start);
		
		// The child span comes from the length in the header just read, not from len, so the size
		// recorded in the data governs parsing.
		m_children = Record.findChildRecords(source, start + 8, this.getLength());
		
        for (int i = 0; i != m_children.length; i++)
        {
            if (m_children[i] instanceof CString)
            {
                // If several strings or blobs appear, the last of each class is kept.
                m_tagNameAtom = (CString) m_children[i];
            }
            else if (m_children[i] instanceof BinaryTagDataBlob)
            {
                m_binaryTagDataBlob = (BinaryTagDataBlob) m_children[i];
            }
        }
	}
	
	public CString getTagNameAtom()
	{
		return m_tagNameAtom;
	}
	
	public void setTagNameAtom(CString tagNameAtom)
	{
		m_tagNameAtom = tagNameAtom;
	}
	
	public BinaryTagDataBlob getBinaryTagDataBlob()
	{
		return m_binaryTagDataBlob;
	}
	
	public void setBinaryTagDataBlob(BinaryTagDataBlob binaryTagDataBlob)
	{
		m_binaryTagDataBlob = binaryTagDataBlob;
	}
	
	public void addDataBlobChild(Record child)
	{
		// Needs m_binaryTagDataBlob to be set, so the container must come from a recognized tag
		// name or from parsed data that held a blob.
		m_binaryTagDataBlob.appendChildRecord(child);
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

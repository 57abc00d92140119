/*
 * Parses the child records that follow its header and collects the BlipEntityAtom children into a
 * typed array for lookup. writeOut serialises the generic child list, not that array, so calling
 * setBlipEntityAtomSet alone does not change what is written.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class BlipCollection9Container extends RecordContainer
{
	private BlipEntityAtom[] m_blipEntityAtomSet;

	public static final int BLIPCOLLECTION9CONTAINER = 0;
	public static final int TYPE = 2040;

	public BlipCollection9Container()
	{
		// The low nibble 15 marks the record as a container, and the instance value 0 is shifted
		// into the upper bits.
		this.setOptions((short) ((BLIPCOLLECTION9CONTAINER << 4) | 15));
		this.setType((short) 2040);
		m_blipEntityAtomSet = new BlipEntityAtom[0];
	}

	public BlipCollection9Container(byte[] source, int start, int len)
	{
		readHeader(source, start);
		// Children start after the 8-byte header and span len - 8 bytes; children of other types
		// stay in m_children but are left out of the typed array.
		m_children = Record.findChildRecords(source, start + 8, len - 8);
		Vector<BlipEntityAtom> vt = new Vector<BlipEntityAtom>();
		for (int i = 0; i != m_children.length; i++)
		{
			if (m_children[i] instanceof BlipEntityAtom)
			{
				vt.add((BlipEntityAtom) m_children[i]);
			}
		}
		// With no matching children the result is an empty array rather than null.
		m_blipEntityAtomSet = new BlipEntityAtom[vt.size()];
		m_blipEntityAtomSet = vt.toArray(m_blipEntityAtomSet);
	}

	public BlipEntityAtom[] getBlipEntityAtomSet()
	{
		return m_blipEntityAtomSet;
	}

	public void setBlipEntityAtomSet(BlipEntityAtom[] m_blipEntityAtomSet)
	{
		this.m_blipEntityAtomSet = m_blipEntityAtomSet;
	}

	@Override
	public void writeOut(OutputStream stream) throws IOException
	{
		writeOut(this.getOptions(), this.getType(), m_children, stream);
	}

	@Override
	public long getRecordType()
	{
		return TYPE;
	}
}

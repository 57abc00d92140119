package com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * [MS-PPT].pdf : recType: RT_NamedShowSlidesAtom; recontains: None.
 * 
 */
public class NamedShowSlidesAtom extends RecordAtom {
	/**
	 * Record type used in the header and by getRecordType.
	 */
	public static final int TYPE = 1042;

	public static final int NAMEDSHOWSLIDESATOM = 0;

	private int[] m_slideIdRef;

	/**
	 * The length is left unset here; writeOut derives it from the array, so an empty show writes a
	 * length of 0.
	 */
	public NamedShowSlidesAtom() {
		setOptions((short) 0);
		setType((short) TYPE);

		m_slideIdRef = new int[0];
	}

	public NamedShowSlidesAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		int offset = start + 8;
		// Each slide reference is 4 bytes; for example, a header length of 12 gives 3 references.
		int count = this.getLength() / 4;
		// Caps the count at the whole 4-byte values left in the buffer, so a header length that
		// overstates the data reads fewer entries instead of reading past the end. A trailing
		// partial value is dropped.
		int available = Math.max(0, source.length - offset) / 4;
		m_slideIdRef = new int[Math.max(0, Math.min(count, available))];
		for (int i = 0; i != m_slideIdRef.length; i++) {
			m_slideIdRef[i] = LittleEndian.getInt(source, offset);
			offset += 4;
		}

	}

	/**
	 * slideIdRef (variable): An array of PersistIdRef, as specified in [MS-DOCFILE] section
	 * 2.1.4, that represents the slides in a PowerPoint document stream. The PersistIdRef, which
	 * is the relative record number of a SlidePersist structure, represents each slide in the
	 * custom show and MUST match the corresponding slideIdRef field of the section's
	 * SlidePersistAtom structure. Each PersistIdRef MUST be unique within the current custom
	 * show.
	 */
	public int[] getSlideIdRef() {
		return m_slideIdRef;
	}

	public void setSlideIdRef(int[] slideIdRef) {
		m_slideIdRef = slideIdRef;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom#writeOut(java.io.OutputStream)
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Build our byte array as normal
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Write out the header
		LittleEndian.putShort(getOptions(), baos);
		LittleEndian.putShort(getType(), baos);
		byte[] b = new byte[4];
		// Placeholder for the 4-byte length, filled in after the body size is known.
		baos.write(b); // Dummy length
		// Write out our contents
		if (m_slideIdRef != null && m_slideIdRef.length > 0) {
			for (int i = 0; i != m_slideIdRef.length; i++) {
				LittleEndian.putInt(m_slideIdRef[i], baos);
			}
		}

		// We can now go back and update the length
		b = baos.toByteArray();
		// The length excludes the 8-byte header; for example, 3 references give 20 - 8 = 12. A
		// null array writes an empty body.
		LittleEndian.putInt(b, 4, b.length - 8);

		// Finally, write out to the output stream
		out.write(b);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}

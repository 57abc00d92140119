package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.FileTimeStruct;

import java.io.IOException;
import java.io.OutputStream;

/**
 * [MS-PPT].pdf : recType: RT_SlideTime10Atom; recontains: None.
 * 
 */
public class SlideTime10Atom extends RecordAtom {
	/**
	 * Record type used in the header and by getRecordType.
	 */
	public static final int TYPE = 12011;

	public static final int SLIDETIME10ATOM = 0;

	private FileTimeStruct m_fileTime;

	public SlideTime10Atom() {
		setOptions((short) 0);
		setType((short) TYPE);
		// The body is a single 8-byte FileTime, so the length is fixed at 8.
		setLength(8);

		m_fileTime = new FileTimeStruct();
	}

	/**
	 * Needs 16 bytes from start (8 header plus 8 body); len is not used.
	 */
	public SlideTime10Atom(byte[] source, int start, int len) {
		// Get the header
		readHeader(source, start);
		// Get the contents
		byte rawContents[] = new byte[8];
		System.arraycopy(source, start + 8, rawContents, 0, rawContents.length);

		m_fileTime = new FileTimeStruct(rawContents);
	}

	/**
	 * fileTime (8 bytes): A FileTime structure that specifies the date and time
	 * when the start of the slide's show time expires. SHOULD<6610> be ignored.
	 */
	public FileTimeStruct getFileTime() {
		return m_fileTime;
	}

	public void setFileTime(FileTimeStruct fileTime) {
		m_fileTime = fileTime;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom#writeOut(java.io.OutputStream)
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);

		// The file time is never null after either constructor; a null passed to setFileTime would
		// fail here.
		m_fileTime.writeOut(out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

/*
 * Parses and writes back a fixed-layout atom holding presentation-wide sizes, zoom, master
 * references, numbering and flags. The parsing constructor reads each field at a fixed offset past
 * the 8-byte header; the no-argument constructor keeps the field defaults instead. writeOut emits
 * the header and then the fields in the same order and widths as they were read, so a parsed
 * record round-trips unchanged.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Presentation-wide settings (type 1001): slide and notes sizes in master units, server zoom,
 * persist references of the notes and handout masters, first slide number, slide size type and
 * flags.
 */
public class DocumentAtom extends RecordAtom {
	public static final int TYPE = 1001;

	/**
	 * These defaults apply only to instances built with the no-argument constructor; the parsing
	 * constructor overwrites each one.
	 */
	private int m_slideSizeX = 5760, m_slideSizeY = 4320, m_notesSizeX = 4320, m_notesSizeY = 5760;
	private int m_serverZoomFrom = 1, m_serverZoomTo = 2;
	private int m_notesMasterPersistIdRef, m_handoutMasterPersistIdRef;
	private short m_firstSlideNum = 1, m_slideSizeType;
	/**
	 * Each flag is one raw byte; m_showComments starts at 1, the others at 0.
	 */
	private byte m_saveWithFonts, m_omitTitlePlace, m_rightToLeft, m_showComments = 1;

	public DocumentAtom() {
		setOptions((short) 0x0001);
		setType((short) TYPE);
		// The body is eight ints (32 bytes), two shorts (4) and four single bytes (4), 40 bytes in
		// all.
		setLength(40);
	}

	public DocumentAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		int p = start + 8;
		m_slideSizeX = LittleEndian.getInt(source, p);
		m_slideSizeY = LittleEndian.getInt(source, p + 4);
		m_notesSizeX = LittleEndian.getInt(source, p + 8);
		m_notesSizeY = LittleEndian.getInt(source, p + 12);
		m_serverZoomFrom = LittleEndian.getInt(source, p + 16);
		m_serverZoomTo = LittleEndian.getInt(source, p + 20);
		m_notesMasterPersistIdRef = LittleEndian.getInt(source, p + 24);
		m_handoutMasterPersistIdRef = LittleEndian.getInt(source, p + 28);
		// Two 16-bit values at body offsets 32 and 34, followed by four one-byte flags at 36 to
		// 39.
		m_firstSlideNum = LittleEndian.getShort(source, p + 32);
		m_slideSizeType = LittleEndian.getShort(source, p + 34);
		m_saveWithFonts = source[p + 36];
		m_omitTitlePlace = source[p + 37];
		m_rightToLeft = source[p + 38];
		m_showComments = source[p + 39];
	}

	public int getSlideSizeX() {
		return m_slideSizeX;
	}

	public int getSlideSizeY() {
		return m_slideSizeY;
	}

	public int getNotesSizeX() {
		return m_notesSizeX;
	}

	public int getNotesSizeY() {
		return m_notesSizeY;
	}

	public int getServerZoomFrom() {
		return m_serverZoomFrom;
	}

	public int getServerZoomTo() {
		return m_serverZoomTo;
	}

	public int getNotesMasterPersistIdRef() {
		return m_notesMasterPersistIdRef;
	}

	public short getFirstSlideNum() {
		return m_firstSlideNum;
	}

	public short getSlideSizeType() {
		return m_slideSizeType;
	}

	/**
	 * Any nonzero byte counts as true, so 1 and 255 both read as true.
	 */
	public boolean getRightToLeft() {
		return m_rightToLeft != 0;
	}

	public boolean getShowComments() {
		return m_showComments != 0;
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_slideSizeX, out);
		writeLittleEndian(m_slideSizeY, out);
		writeLittleEndian(m_notesSizeX, out);
		writeLittleEndian(m_notesSizeY, out);
		writeLittleEndian(m_serverZoomFrom, out);
		writeLittleEndian(m_serverZoomTo, out);
		writeLittleEndian(m_notesMasterPersistIdRef, out);
		writeLittleEndian(m_handoutMasterPersistIdRef, out);
		writeLittleEndian(m_firstSlideNum, out);
		writeLittleEndian(m_slideSizeType, out);
		// The four flag bytes go out as one 4-byte write, completing the 40-byte body.
		out.write(new byte[] { m_saveWithFonts, m_omitTitlePlace, m_rightToLeft, m_showComments });
	}
}

package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TextType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The OutlineTextPropsHeaderExAtom class specifies an atom record that
 * holds the SlideIdRef and TxType heading an outline text property entry.
 *
 */
public class OutlineTextPropsHeaderExAtom extends RecordAtom implements TextType{

	public static final int TYPE = 0x0FAF;

	private int m_slideIdRef;

	private int m_txType;

	public OutlineTextPropsHeaderExAtom() {
		super();
		setOptions((short) 0x0000);
		setType((short) TYPE);
		// The body is 8 bytes: a 4-byte SlideIdRef followed by a 4-byte TxType.
		setLength(0x00000008);
	}

	/**
	 * Sets the outline index, stored as the instance of the record header.
	 * @param value The outline index.
	 */
	public void setOutlineIndex(int value) {
		// The outline index lives in the instance bits of the record header, which is what the 9
		// container matches against.
		setInstance(value);
	}

	/**
	 * Constructs the OutlineTextPropsHeaderExAtom from the
	 * specified parameters.
	 * @param source The source of byte array that holds the record information.
	 * @param startIndex The start index into the byte array.
	 * @param recordSize The maximum number of bytes available from startoffset.
	 */
	public OutlineTextPropsHeaderExAtom(byte[] source, int startIndex, int recordSize) {
		super();
		int counter = 0;
		readHeader(source, startIndex);
		// The body starts 8 bytes after startIndex, past the record header; SlideIdRef is at body
		// offset 0.
		m_slideIdRef = LittleEndian.getInt(source, startIndex + counter + 8);
		counter += 4;
		// TxType follows at body offset 4, so it is read at startIndex + 12.
		m_txType = LittleEndian.getInt(source, startIndex + counter + 8);
	}

	/**
	 * Gets the SlideIdRef of this atom.
	 * @return The SlideIdRef of this atom.
	 */
	public int getSlideIdRef() {
		return m_slideIdRef;
	}

	/**
	 * Sets the SlideIdRef of this atom.
	 * @param id The SlideIdRef of this atom.
	 */
	public void setSlideIdRef(int id) {
		m_slideIdRef = id;
	}

	/**
	 * Gets the TxType of this atom.
	 * @return The TxType of this atom.
	 */
	public int getTxType() {
		return m_txType;
	}

	/**
	 * Sets the TxType of this atom.
	 * @param type The TxType of this atom.
	 */
	public void setTxType(int type) {
		m_txType = type;
	}

	/**
	 * Writes out the OutlineTextPropsHeaderExAtom using the specified output
	 * stream.
	 * @param stream The output stream to use for storage.
	 * @throws IOException If an error occur.
	 */
	@Override
	public void writeOut(OutputStream stream) throws IOException {
		// Field order must mirror the parsing constructor: header, SlideIdRef, then TxType.
		writeOutHeader(stream);
		writeLittleEndian(m_slideIdRef, stream);
		writeLittleEndian(m_txType, stream);
	}

	/**
	 * Returns the OutlineTextPropsHeaderExAtom record type.
	 * @return The OutlineTextPropsHeaderExAtom record type.
	 */
	@Override
	public long getRecordType() {
		return TYPE;
	}
}

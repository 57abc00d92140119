package com.lanrobex.office.powerpoint.extractor.ppt.entity.shape;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.Placeholder;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.PlaceholderSize;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents PlaceholderAtom record specifies how a shape will be displayed.
 */
public class PlaceholderAtom extends RecordAtom implements Placeholder,
		PlaceholderSize {
	public static final int PLACEHOLDERATOM = 0;
	public static final int TYPE = 0xBC3;

	/**
	 * Represents PlaceholderID. The PlaceholderID field specifies information
	 * that MUST match with the PPDrawing record, only if the group shape is not
	 * part of a notes slide, a layout of a slide, a layout of a notes slide, or
	 * a master. This information MUST match with the placementId in OfficeArt
	 * File Format.
	 */
	private int m_position;

	/**
	 * Represents the PlacementId field in Place Holder Id structure. It
	 * represents the placement ID of the placeholder as used for animations.
	 */
	private byte m_placementId;

	/**
	 * Represents the size of the placeholder in Place Holder Id
	 * structure.Values correspond to the following table:size(value) Full(ff)
	 * Half(0) Quarter(1).
	 */
	private byte m_size;

	/**
	 * Represents 2bytes in Place Holder Id structure. Undefined and MUST be
	 * ignored.
	 */
	private short m_unused;

	/**
	 * Initializes the fields with default values.
	 */
	public PlaceholderAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		setLength(8);
	}

	/**
	 * Initializes with the byte array and the start offset of record header.
	 */
	public PlaceholderAtom(byte[] datas, int baseOffset, int availableSpace) {
		// Field layout after the header: 4-byte position, 1-byte placement id, 1-byte size, 2-byte
		// unused, 8 bytes in total, which matches setLength(8) in the default constructor.
		readHeader(datas, baseOffset);
		int offset = 0;
		// skip the 8-byte record header
		offset += 8;
		m_position = (int) LittleEndian.getInt(datas, baseOffset + offset);
		offset += Integer.SIZE / Byte.SIZE;
		m_placementId = datas[baseOffset + offset];
		offset += Byte.SIZE / Byte.SIZE;
		m_size = datas[baseOffset + offset];
		offset += Byte.SIZE / Byte.SIZE;
		// The trailing two bytes are kept so that writeOut can reproduce them unchanged.
		m_unused = LittleEndian.getShort(datas, baseOffset + offset);
	}

	public int getPosition() {
		return m_position;
	}

	public void setPosition(int position) {
		m_position = position;
	}

	public byte getPlacementId() {
		return m_placementId;
	}

	public void setPlacementId(byte placementId) {
		m_placementId = placementId;
	}

	public byte getSize() {
		return m_size;
	}

	public void setSize(byte size) {
		m_size = size;
	}

	public short getUnused() {
		return m_unused;
	}

	public void setUnused(short unused) {
		m_unused = unused;
	}

	/**
	 * Write data to an output stream.
	 */
	public void writeOut(OutputStream out) throws IOException {
		// Must write fields in the same order and widths as the parsing constructor, 4+1+1+2
		// bytes, or the header length of 8 no longer matches the body.
		writeOutHeader(out);
		writeLittleEndian(m_position, out);
		out.write(m_placementId);
		out.write(m_size);
		writeLittleEndian(m_unused, out);
	}

	public long getRecordType() {
		return TYPE;
	}

}

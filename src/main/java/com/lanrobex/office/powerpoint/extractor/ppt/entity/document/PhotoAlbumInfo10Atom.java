/*
 * Models a six-byte record body: four single-byte settings followed by a little-endian 16-bit
 * frame shape. Reading and writing use the same field order, so a parsed atom round-trips its
 * payload. Values are stored raw, with no range checks against the layout or frame shape
 * constants.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.PhotoAlbumFrameShape;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.PhotoAlbumLayout;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class PhotoAlbumInfo10Atom extends RecordAtom implements
		PhotoAlbumLayout, PhotoAlbumFrameShape {
	public final static int PHOTOALBUMINFO10ATOM = 0;

	public final static int TYPE = 14002;

	private byte m_useBlackWhite;
	private byte m_hasCaption;
	private byte m_layout;
	private byte m_unused;
	private short m_frameShape;

	public PhotoAlbumInfo10Atom() {
		setOptions((short) PHOTOALBUMINFO10ATOM);
		setType((short) TYPE);
		// Six bytes: four one-byte fields plus the two-byte frame shape.
		setLength(6);
	}

	public PhotoAlbumInfo10Atom(byte[] data, int listOffset, int listSize) {
		readHeader(data, listOffset);
		// The body starts 8 bytes past listOffset, after the record header, so the four single
		// bytes sit at body offsets 0 to 3 and the short at offset 4.
		m_useBlackWhite = data[listOffset + 8 + 0];
		m_hasCaption = data[listOffset + 8 + 1];
		m_layout = data[listOffset + 8 + 2];
		m_unused = data[listOffset + 8 + 3];
		m_frameShape = LittleEndian.getShort(data, listOffset + 8 + 4);
	}

	@Override
	public long getRecordType() {
		return 14002;
	}

	public byte getUseBlackWhite() {
		return m_useBlackWhite;
	}

	public void setUseBlackWhite(byte value) {
		m_useBlackWhite = value;
	}

	public byte getHasCaption() {
		return m_hasCaption;
	}

	public void setHasCaption(byte value) {
		m_hasCaption = value;
	}

	public byte getLayout() {
		return m_layout;
	}

	public void setLayout(byte value) {
		m_layout = value;
	}

	public byte getUnused() {
		return m_unused;
	}

	public void setUnused(byte value) {
		m_unused = value;
	}

	public short getFrameShape() {
		return m_frameShape;
	}

	public void setFrameShape(short value) {
		m_frameShape = value;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// OutputStream.write keeps only the low 8 bits, so a negative byte such as -1 goes out as
		// 0xFF and reads back as -1.
		out.write(m_useBlackWhite);
		out.write(m_hasCaption);
		out.write(m_layout);
		out.write(m_unused);
		writeLittleEndian(m_frameShape, out);
	}
}

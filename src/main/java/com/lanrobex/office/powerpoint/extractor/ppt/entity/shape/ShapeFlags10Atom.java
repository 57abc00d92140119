package com.lanrobex.office.powerpoint.extractor.ppt.entity.shape;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents ShapeFlags10Atom specifies some additional shape properties.
 */
public class ShapeFlags10Atom extends RecordAtom {
	public static final int SHAPEFLAGS10ATOM = 0;
	public static final int TYPE = 0xBDC;
	public static final int fIsPhotoAlbumPicture = 0x04;
	private byte m_masks;

	/**
	 * Initializes the fields with default values.
	 */
	public ShapeFlags10Atom() {
		setOptions((short) 0);
		setType((short) TYPE);
		setLength(1);
	}

	/**
	 * Initializes with the byte array and the start offset of record header.
	 */
	public ShapeFlags10Atom(byte[] datas, int baseOffset, int availableSpace) {
		readHeader(datas, baseOffset);
		int offset = 0;
		// skip the 8-byte record header
		offset += 8;
		// Only the first body byte is read, and availableSpace is ignored.
		m_masks = datas[baseOffset + offset];
	}

	public byte getMasks() {
		return m_masks;
	}

	public void setMasks(byte masks) {
		m_masks = masks;
	}

	public boolean IsPhotoAlbumPicture() {
		return getFlag(fIsPhotoAlbumPicture);
	}

	public void setPhotoAlbumPicture(boolean picture) {
		setFlag(fIsPhotoAlbumPicture, picture);
	}

	public boolean getFlag(int mask) {
		return (mask & getMasks()) != 0;
	}

	/**
	 * The mask is applied to a byte, so only its low 8 bits have any effect.
	 */
	public void setFlag(int mask, boolean value) {
		byte v = getMasks();
		if (value) {
			v = (byte) (v | mask);
		} else {
			v = (byte) (v & (~mask));
		}
		setMasks(v);
	}

	/**
	 * Write data to an output stream.
	 */
	public void writeOut(OutputStream out) throws IOException {
		// Writes the header plus a single byte, which matches setLength(1).
		writeOutHeader(out);
		out.write(m_masks);
	}

	public long getRecordType() {
		return TYPE;
	}

}

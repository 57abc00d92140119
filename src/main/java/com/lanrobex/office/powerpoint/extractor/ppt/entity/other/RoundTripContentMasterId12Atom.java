/*
 * Atom of type 1058 whose 8-byte body holds an int id, a short instance id and a short kept as
 * read, in that order. Parsing and writeOut both use the same order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class RoundTripContentMasterId12Atom extends RecordAtom {
	public static final int ROUNDTRIPCONTENTMASTERID12ATOM = 0;
	public static final int TYPE = 1058;
	private int m_mainMasterId;
	private short m_contentMasterInstanceId;
	private short m_unused;

	public RoundTripContentMasterId12Atom() {
		super();
		this.setOptions((short) 0);
		this.setType((short) TYPE);
		// The length 8 is 4 for the int plus 2 for each short.
		this.setLength(8);
	}

	public RoundTripContentMasterId12Atom(byte[] rawBytes, int offset, int listLength) {
		this.readHeader(rawBytes, offset);
		// offset advances by each field's size while the + 8 skips the header, so the fields are
		// read at 8, 12 and 14 bytes past the record start.
		offset += 0;
		this.m_mainMasterId = LittleEndian.getInt(rawBytes, offset + 8);
		offset += 4;
		this.m_contentMasterInstanceId = LittleEndian.getShort(rawBytes, offset + 8);
		offset += 2;
		// m_unused is read and written back, so the body round-trips byte for byte.
		this.m_unused = LittleEndian.getShort(rawBytes, offset + 8);
	}

	public int getMainMasterId() {
		return this.m_mainMasterId;
	}

	public void setMainMasterId(int mainMasterId) {
		this.m_mainMasterId = mainMasterId;
	}

	public short getContentMasterInstanceId() {
		return this.m_contentMasterInstanceId;
	}

	public void setContentMasterInstanceId(short contentMasterInstanceId) {
		this.m_contentMasterInstanceId = contentMasterInstanceId;
	}

	public short getUnused() {
		return this.m_unused;
	}

	public void setUnused(short unused) {
		this.m_unused = unused;
	}

	public void writeOut(OutputStream out) throws IOException {
		super.writeOutHeader(out);
		this.writeLittleEndian((int) this.m_mainMasterId, out);
		this.writeLittleEndian((short) this.m_contentMasterInstanceId, out);
		this.writeLittleEndian((short) this.m_unused, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}

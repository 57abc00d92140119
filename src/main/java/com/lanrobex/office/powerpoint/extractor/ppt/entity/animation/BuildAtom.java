/*
 * Reads and writes a fixed 16-byte record body describing one shape build: three little-endian
 * ints (build type, build id, referenced shape id), two single-byte expanded states and a trailing
 * two-byte field. The parse constructor and writeOut use the same field order and widths. writeOut
 * emits the body after the header written by writeOutHeader.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.BuildType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class BuildAtom extends RecordAtom implements BuildType {
	public static final int BUILDATOM = 0;
	public static final int TYPE = 11011;

	/**
	 * 4 - Build Type specifies how the shape should be animated.
	 */
	private int m_buildType;

	/**
	 * 4 - Build Id is used as a key to uniquely identify this Shape Build
	 */
	private int m_buildId;

	/**
	 * 4 - ShapeId key to the entry corresponding to animation in the Shape Id
	 * table
	 */
	private int m_shapeIdRef;

	/**
	 * 1 - Expanded state
	 */
	private byte m_expanded;

	/**
	 * 1 - Expanded state in the UI
	 */
	private byte m_uiExpanded;

	/**
	 * 2 - Must be set to zero
	 */
	private short m_unused;

	public BuildAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		// 16 = 4 + 4 + 4 + 1 + 1 + 2, the body size excluding the 8-byte header; writeOut emits
		// exactly these bytes, so this length must change whenever the field layout does.
		setLength(16);
	}

	public BuildAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		// The body starts 8 bytes past start, after the header. For example, with start = 100, pos
		// = 108: build type at 108..111, build id at 112..115, shape id at 116..119, expanded at
		// 120, UI expanded at 121 and the last short at 122..123. len is not consulted, so source
		// must hold at least 24 bytes from start.
		int pos = start + 0 + 8;
		this.m_buildType = LittleEndian.getInt(source, pos + 0);
		this.m_buildId = LittleEndian.getInt(source, pos + 4);
		this.m_shapeIdRef = LittleEndian.getInt(source, pos + 8);
		this.m_expanded = source[(pos + 12)];
		this.m_uiExpanded = source[(pos + 13)];
		this.m_unused = LittleEndian.getShort(source, pos + 14);
	}

	public int getBuildType() {
		return this.m_buildType;
	}

	public void setBuildType(int value) {
		this.m_buildType = value;
	}

	public int getBuildId() {
		return this.m_buildId;
	}

	public void setBuildId(int value) {
		this.m_buildId = value;
	}

	public int getShapeIdRef() {
		return this.m_shapeIdRef;
	}

	public void setShapeIdRef(int value) {
		this.m_shapeIdRef = value;
	}

	public byte getExpanded() {
		return this.m_expanded;
	}

	public void setExpanded(byte value) {
		this.m_expanded = value;
	}

	public byte getUIExpanded() {
		return this.m_uiExpanded;
	}

	public void setUIExpanded(byte value) {
		this.m_uiExpanded = value;
	}

	public short getUnused() {
		return this.m_unused;
	}

	public void setUnused(short value) {
		this.m_unused = value;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(this.m_buildType, out);
		writeLittleEndian(this.m_buildId, out);
		writeLittleEndian(this.m_shapeIdRef, out);
		// OutputStream.write(int) writes only the low 8 bits, so each byte field takes exactly one
		// byte, and a negative byte is emitted as its two's-complement value.
		out.write(this.m_expanded);
		out.write(this.m_uiExpanded);
		writeLittleEndian(this.m_unused, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

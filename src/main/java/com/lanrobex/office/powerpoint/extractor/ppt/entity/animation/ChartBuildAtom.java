/*
 * Stores a chart build setting as an 8-byte body: a little-endian int chart build value, one
 * background-animation byte and three trailing bytes held in m_unused. Parsing reads these at
 * offsets 0, 4 and 5 past the 8-byte header, and writeOut emits them in the same order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.ChartBuild;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class ChartBuildAtom extends RecordAtom implements ChartBuild {
	public static final int CHARTBUILDATOM = 0;
	public static final int TYPE = 11013;
	private byte[] m_unused;
	private int m_chartBuild;
	private byte m_animBackground;

	public ChartBuildAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		setLength(8);
		this.m_unused = new byte[3];

		// Java already zero-fills a new byte array, so this loop leaves its contents unchanged.
		for (int i = 0; i != m_unused.length; i++)
			m_unused[i] = 0;
	}

	public ChartBuildAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		this.m_chartBuild = LittleEndian.getInt(source, start + 0 + 8);
		this.m_animBackground = source[(start + 4 + 8)];
		// The three trailing bytes are copied rather than skipped so that writeOut can reproduce
		// them as read.
		this.m_unused = new byte[3];
		System.arraycopy(source, start + 5 + 8, this.m_unused, 0,
				this.m_unused.length);
	}

	public int getChartBuild() {
		return this.m_chartBuild;
	}

	public void setChartBuild(int value) {
		this.m_chartBuild = value;
	}

	public byte getnimBackground() {
		return this.m_animBackground;
	}

	public void setM_animBackground(byte value) {
		this.m_animBackground = value;
	}

	public byte[] getUnused() {
		return this.m_unused;
	}

	public void setUnused(byte[] value) {
		this.m_unused = value;
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(this.m_chartBuild, out);
		out.write(this.m_animBackground);
		// Writes every byte of m_unused, so the array must stay 3 bytes long for the body to match
		// the length of 8.
		out.write(this.m_unused);
	}

	public long getRecordType() {
		return TYPE;
	}
}

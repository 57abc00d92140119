/*
 * Wraps a single little-endian int diagram build value as a record whose body is exactly 4 bytes.
 * The parse constructor reads it directly after the 8-byte header. writeOut writes it back after
 * the header, matching the length of 4 that the default constructor sets.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.DiagramBuild;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class DiagramBuildAtom extends RecordAtom implements DiagramBuild {
	public static final int TYPE = 11015;
	private int m_diagramBuild;

	public DiagramBuildAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		setLength(4);
	}

	public DiagramBuildAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		// len is not consulted, so source must hold at least start + 12 bytes.
		this.m_diagramBuild = LittleEndian.getInt(source, start + 8);
	}

	public int getDiagramBuild() {
		return this.m_diagramBuild;
	}

	public void setDiagramBuild(int value) {
		this.m_diagramBuild = value;
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(this.m_diagramBuild, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}

/*
 * Pairs a BuildAtom with a ChartBuildAtom inside one container record. The default constructor
 * creates both atoms and appends them in that order. The parse constructor reads child records
 * after the 8-byte header and keeps the last BuildAtom and last ChartBuildAtom it sees, leaving a
 * field null when that kind is absent. writeOut serializes the child array, so the setters change
 * lookups only.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class ChartBuildContainer extends RecordContainer {
	public static final int CHARTBUILDCONTAINER = 0;
	public static final int TYPE = 11012;
	private BuildAtom m_buildAtom;
	private ChartBuildAtom m_chartBuildAtom;

	public ChartBuildContainer() {
		setOptions((short) 15);
		setType((short) TYPE);
		this.m_buildAtom = new BuildAtom();
		// Appending each atom is what makes writeOut emit it; assigning the field alone would not.
		appendChildRecord(m_buildAtom);
		this.m_chartBuildAtom = new ChartBuildAtom();
		appendChildRecord(m_chartBuildAtom);
	}

	public ChartBuildContainer(byte[] source, int start, int len) {
		readHeader(source, start);
		this.m_children = Record.findChildRecords(source, start + 8, len - 8);
		for (int i = 0; i != this.m_children.length; i++)
			if ((this.m_children[i] instanceof BuildAtom))
				this.m_buildAtom = ((BuildAtom) this.m_children[i]);
			else if ((this.m_children[i] instanceof ChartBuildAtom))
				this.m_chartBuildAtom = ((ChartBuildAtom) this.m_children[i]);
	}

	public BuildAtom getBuildAtom() {
		return this.m_buildAtom;
	}

	public void setBuildAtom(BuildAtom value) {
		this.m_buildAtom = value;
	}

	public ChartBuildAtom getChartBuildAtom() {
		return this.m_chartBuildAtom;
	}

	public void setChartBuildAtom(ChartBuildAtom value) {
		this.m_chartBuildAtom = value;
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), this.m_children, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}

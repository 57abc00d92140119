/*
 * Keeps a build list as one container whose children may be paragraph, chart and diagram build
 * containers in any mix. Typed getters filter these back out of the single child array. Parsing
 * hands the bytes after the 8-byte header to Record.findChildRecords, and writeOut serializes the
 * children in stored order, so append order is write order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class BuildListContainer extends RecordContainer {
	public static final int BUILDLISTCONTAINER = 0;
	public static final int TYPE = 11010;

	public BuildListContainer() {
		setOptions((short) 15);
		setType((short) TYPE);
	}

	public BuildListContainer(byte[] source, int start, int len) {
		readHeader(source, start);
		// No typed fields are cached here; each getter rescans m_children on every call.
		this.m_children = Record.findChildRecords(source, start + 8, len - 8);
	}

	public void addParaBuildContainer(ParaBuildContainer value) {
		appendChildRecord(value);
	}

	public void addChartBuildContainer(ChartBuildContainer value) {
		appendChildRecord(value);
	}

	public void addDiagramBuildContainer(DiagramBuildContainer value) {
		appendChildRecord(value);
	}

	/**
	 * Returns the matches in child order, skipping children of other types, and returns an empty
	 * array rather than null when none match.
	 */
	public ParaBuildContainer[] getParaBuildContainers() {
		ArrayList result = new ArrayList();

		for (int i = 0; i != this.m_children.length; i++) {
			if (!(this.m_children[i] instanceof ParaBuildContainer))
				continue;
			result.add((ParaBuildContainer) this.m_children[i]);
		}
		return (ParaBuildContainer[]) result
				.toArray(new ParaBuildContainer[result.size()]);
	}

	/**
	 * Applies the same filtering as getParaBuildContainers, keeping only ChartBuildContainer
	 * children in child order.
	 */
	public ChartBuildContainer[] getChartBuildContainers() {
		ArrayList result = new ArrayList();

		for (int i = 0; i != this.m_children.length; i++) {
			if (!(this.m_children[i] instanceof ChartBuildContainer))
				continue;
			result.add((ChartBuildContainer) this.m_children[i]);
		}
		return (ChartBuildContainer[]) result
				.toArray(new ChartBuildContainer[result.size()]);
	}

	/**
	 * Applies the same filtering, keeping only DiagramBuildContainer children; the result is
	 * empty, not null, when there are none.
	 */
	public DiagramBuildContainer[] getDiagramBuildContainers() {
		ArrayList result = new ArrayList();

		for (int i = 0; i != this.m_children.length; i++) {
			if (!(this.m_children[i] instanceof DiagramBuildContainer))
				continue;
			result.add((DiagramBuildContainer) this.m_children[i]);
		}
		return (DiagramBuildContainer[]) result
				.toArray(new DiagramBuildContainer[result.size()]);
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), this.m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

/*
 * Collects visual page atoms and visual shape atoms as children of one container and returns them
 * by type. Children are appended in call order or parsed from the bytes after the 8-byte header.
 * Both getters filter the one child array, so the two kinds may be interleaved and each keeps its
 * relative order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ClientVisualElementContainer extends RecordContainer {
	public static final int CLIENTVISUALELEMENTCONTAINER = 0;
	public static final int TYPE = 61756;

	public ClientVisualElementContainer() {
		setOptions((short) 15);
		setType((short) TYPE);

	}

	public ClientVisualElementContainer(byte[] source, int start, int len) {
		readHeader(source, start);
		this.m_children = Record.findChildRecords(source, start + 8, len - 8);
	}

	public void addVisualPageAtom(VisualPageAtom value) {
		appendChildRecord(value);
	}

	/**
	 * Takes only a VisualShapeAtom and appends it after all existing children, so writeOut places
	 * it last.
	 */
	public void addVisualShapeOrSoundAtom(VisualShapeAtom value) {

		appendChildRecord(value);
	}

	public VisualPageAtom[] getVisualPageAtomSet() {
		ArrayList result = new ArrayList();

		for (int i = 0; i != this.m_children.length; i++) {
			if (!(this.m_children[i] instanceof VisualPageAtom))
				continue;
			result.add((VisualPageAtom) this.m_children[i]);
		}
		return (VisualPageAtom[]) result.toArray(new VisualPageAtom[result
				.size()]);
	}

	/**
	 * Returns each VisualShapeAtom child in child order, or an empty array when there is none.
	 */
	public VisualShapeAtom[] getVisualShapeOrSoundAtomSet() {
		ArrayList result = new ArrayList();

		for (int i = 0; i != this.m_children.length; i++) {
			if (!(this.m_children[i] instanceof VisualShapeAtom))
				continue;
			result.add((VisualShapeAtom) this.m_children[i]);
		}
		return (VisualShapeAtom[]) result.toArray(new VisualShapeAtom[result
				.size()]);
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Children are written in their stored order, interleaved exactly as they were appended or
		// parsed.
		writeOut(getOptions(), getType(), this.m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

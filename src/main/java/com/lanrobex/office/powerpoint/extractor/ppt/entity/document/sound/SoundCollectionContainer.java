/*
 * Parses a container of sound records and sorts its children into one collection atom and an array
 * of sound containers. Every child, including any of another type, stays in m_children, and
 * writeOut writes m_children, so the output keeps everything that was read in its original order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The sounds embedded in the presentation (type 2020): a SoundCollectionAtom and one
 * SoundContainer per sound.
 */
public class SoundCollectionContainer extends RecordContainer {
	public static final int TYPE = 2020;

	private SoundCollectionAtom m_soundCollectionAtom;
	private SoundContainer[] m_soundContainers;

	public SoundCollectionContainer(byte[] source, int start, int len) {
		readHeader(source, start);
		// len includes the 8-byte header, so the children take the next len - 8 bytes.
		m_children = Record.findChildRecords(source, start + 8, len - 8);
		ArrayList<SoundContainer> sounds = new ArrayList<SoundContainer>();
		for (Record r : m_children) {
			// If more than one collection atom is present, the last one wins; if there is none,
			// the getter returns null.
			if (r instanceof SoundCollectionAtom) {
				m_soundCollectionAtom = (SoundCollectionAtom) r;
			} else if (r instanceof SoundContainer) {
				sounds.add((SoundContainer) r);
			}
		}
		// Sound containers keep their order of appearance; with none present the array is empty,
		// not null.
		m_soundContainers = sounds.toArray(new SoundContainer[sounds.size()]);
	}

	public SoundCollectionAtom getSoundCollectionAtom() {
		return m_soundCollectionAtom;
	}

	/**
	 * Returns the internal array itself, so writes to its slots change what later callers see.
	 */
	public SoundContainer[] getSoundContainers() {
		return m_soundContainers;
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// The header length is computed from the children as they are written, not taken from the
		// value read.
		writeOut(getOptions(), getType(), m_children, out);
	}
}

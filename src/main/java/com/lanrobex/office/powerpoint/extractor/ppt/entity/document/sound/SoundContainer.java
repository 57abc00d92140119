/*
 * Parses one sound's container and picks out its three string atoms, by instance, and its data
 * blob. The children stay in m_children as read, and writeOut writes them back in that order; the
 * getters only give access to the parsed children.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.SoundDataBlob;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One embedded sound (type 2022): its name, extension and id strings (CString instances 0, 1
 * and 2) and the sound bytes.
 */
public class SoundContainer extends RecordContainer {
	public static final int TYPE = 2022;

	private CString m_soundNameAtom, m_soundExtensionAtom, m_soundIdAtom;
	private SoundDataBlob m_soundData;

	public SoundContainer(byte[] source, int start, int len) {
		readHeader(source, start);
		// len includes the 8-byte header, so the children span len - 8 bytes after start + 8.
		m_children = Record.findChildRecords(source, start + 8, len - 8);
		for (Record r : m_children) {
			if (r instanceof CString) {
				CString s = (CString) r;
				// Instances other than 0, 1 and 2 are ignored here but remain in m_children; if an
				// instance repeats, the last atom with it wins.
				switch (s.getInstance()) {
				case 0:
					m_soundNameAtom = s;
					break;
				case 1:
					m_soundExtensionAtom = s;
					break;
				case 2:
					m_soundIdAtom = s;
					break;
				}
			} else if (r instanceof SoundDataBlob) {
				// With more than one blob the last is kept; with none, getSoundData returns null.
				m_soundData = (SoundDataBlob) r;
			}
		}
	}

	/**
	 * Each of these getters returns null when the container held no matching child.
	 */
	public CString getSoundNameAtom() {
		return m_soundNameAtom;
	}

	public CString getSoundExtensionAtom() {
		return m_soundExtensionAtom;
	}

	public CString getSoundIdAtom() {
		return m_soundIdAtom;
	}

	public SoundDataBlob getSoundData() {
		return m_soundData;
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Writes every child in m_children, so records not picked out above are kept as well.
		writeOut(getOptions(), getType(), m_children, out);
	}
}

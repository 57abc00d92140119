package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The ExMIDIAudioContainer record specifies embedded or linked audio data. The
 * audio data type MUST be a MIDI sound object.
 * 
 */
public class ExMIDIAudioContainer extends RecordContainer {
	private ExMediaAtom m_exMediaAtom;

	private CString m_audioFilePathAtom;

	public static final int TYPE = 4109;

	public static final int EXMIDIAUDIOCONTAINER = 0;

	public ExMIDIAudioContainer() {
		// Options 0x000f marks this record as a container; the default instance always holds a
		// fresh ExMediaAtom as its only child, while the file path atom stays null until set.
		setOptions((short) (0x000f));
		setType((short) TYPE);
		m_exMediaAtom = new ExMediaAtom();
		appendChildRecord(m_exMediaAtom);
	}

	/**
	 * Parses a record whose 8-byte header starts at startIndex; children are read from the bytes
	 * after the header, so recordLength must include those 8 header bytes.
	 */
	public ExMIDIAudioContainer(byte[] source, int startIndex, int recordLength) {
		// Grab the type and lenth
		readHeader(source, startIndex);

		// Get the Records contained in this container
		m_children = Record.findChildRecords(source, startIndex + 8, recordLength - 8);

		// Depending on what came in, stick bits where they need to go
		findInterestingChildren();
	}

	public void findInterestingChildren() {
		// Pick out the media atom and the audio file path; the last one of each wins

		if (m_children.length > 0) {
			// An empty child array leaves both fields null; if several atoms of one type appear,
			// the last one read is kept.
			for (int i = 0; i != m_children.length; i++) {
				if (m_children[i] instanceof ExMediaAtom) {
					m_exMediaAtom = (ExMediaAtom) m_children[i];
				} else if (m_children[i] instanceof CString) {
					m_audioFilePathAtom = (CString) m_children[i];
				}
			}
		}
	}

	public ExMediaAtom getExMediaAtom() {
		return m_exMediaAtom;
	}

	/**
	 * Only the field changes, not m_children, so writeOut still emits the old child.
	 */
	public void setExMediaAtom(ExMediaAtom atom) {
		m_exMediaAtom = atom;
	}

	public CString getAudioFilePathAtom() {
		return m_audioFilePathAtom;
	}

	public void setAudioFilePathAtom(CString atom) {
		m_audioFilePathAtom = atom;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Serializes m_children, not the two fields, so the output reflects only the child list.
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

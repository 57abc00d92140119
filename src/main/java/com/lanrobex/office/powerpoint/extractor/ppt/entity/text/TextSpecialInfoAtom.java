/*
 * Parses and writes a record of type 0xFAA whose body is a sequence of TextSIRun entries. The
 * parsing constructor reads the 8-byte header, then fills runs one after another until the bytes
 * consumed reach the header's length. writeOut serializes the header and runs into a buffer and
 * patches the length in afterwards.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TextSpecialInfoAtom extends RecordAtom {
	public static final int TYPE = 0xFAA;
	public static final int TEXTSPECIALINFOATOM = 0;

	private TextSIRun[] m_textSIRuns;

	public TextSpecialInfoAtom() {
		// Set our type
		setOptions((short) 0);
		setType((short) TYPE);
		m_textSIRuns = new TextSIRun[0];
	}

	public TextSpecialInfoAtom(byte[] recdata, int pos, int size) {
		// Get the header
		readHeader(recdata, pos);

		List<TextSIRun> lst = new ArrayList<TextSIRun>();
		int p = pos + 8;
		int i = 0;
		// Each run reports its own size, so p and i advance together until i reaches or passes the
		// declared length.
		while (i < getLength()) {
			TextSIRun sirun = new TextSIRun();
			int ssize = sirun.fillFields(recdata, p);
			p += ssize;
			i += ssize;
			lst.add(sirun);
		}
		m_textSIRuns = (TextSIRun[]) lst.toArray(new TextSIRun[lst.size()]);
	}

	public TextSIRun[] getTextSIRuns() {
		return m_textSIRuns;
	}

	public void setTextSIRuns(TextSIRun[] textSIRuns) {
		m_textSIRuns = textSIRuns;
	}

	public void addTextSIRun(TextSIRun textSIRun) {
		// A null array, reachable through setTextSIRuns(null), becomes a one-element array;
		// otherwise each call copies into an array one larger.
		if (m_textSIRuns == null) {
			m_textSIRuns = new TextSIRun[1];
			m_textSIRuns[0] = textSIRun;
		} else {
			TextSIRun[] t = new TextSIRun[m_textSIRuns.length + 1];
			System.arraycopy(m_textSIRuns, 0, t, 0, m_textSIRuns.length);
			t[m_textSIRuns.length] = textSIRun;
			m_textSIRuns = t;
		}
	}

	@Override
	public void writeOut(OutputStream o) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		LittleEndian.putShort(getOptions(), out);
		LittleEndian.putShort(getType(), out);
		// Placeholder for the length field, which is unknown until the runs are written.
		byte[] tmp = new byte[4];
		out.write(tmp);
		if (m_textSIRuns != null && m_textSIRuns.length > 0) {
			for (int i = 0; i != m_textSIRuns.length; i++) {
				m_textSIRuns[i].writeOut(out);
			}
		}

		tmp = out.toByteArray();
		// The length excludes the 8 header bytes: runs totalling 20 bytes give a 28-byte buffer,
		// and 20 is stored at offset 4.
		LittleEndian.putInt(tmp, 4, tmp.length - 8);
		o.write(tmp);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

/*
 * Stores a list of runs, each a count with an indent level, as one record atom. Parsing reads
 * six-byte entries after the header until getLength() bytes have been consumed, turning each into
 * a MasterTextPropRun. Serializing writes the header with a placeholder length, appends every run,
 * then patches the length from the buffer size.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MasterTextPropAtom extends RecordAtom {
	public final static int MASTERTEXTPROPATOM = 0x0000;

	public final static int TYPE = 0xFA2;

	private MasterTextPropRun[] m_masterTextPropRuns;

	public MasterTextPropAtom() {
		setOptions((short) MASTERTEXTPROPATOM);
		setType((short) TYPE);

		m_masterTextPropRuns = new MasterTextPropRun[0];
	}

	public MasterTextPropAtom(byte[] src, int startLoc, int len) {
		// Get the header
		readHeader(src, startLoc);

		int pos = startLoc + 8;

		List<MasterTextPropRun> list = new ArrayList<MasterTextPropRun>();

		// Each pass takes 4 bytes of count and 2 of indent level, so a length of 12 yields two
		// runs.
		for (int consumed = 0; consumed < getLength();) {
			int count = (int) LittleEndian.getInt(src, pos);
			pos += 4;
			consumed += 4;

			int indentLevel = LittleEndian.getShort(src, pos);
			pos += 2;
			consumed += 2;

			list.add(new MasterTextPropRun(count, (short) indentLevel));
		}

		m_masterTextPropRuns = list.toArray(new MasterTextPropRun[list.size()]);
	}

	public MasterTextPropRun[] getMasterTextPropRuns() {
		return m_masterTextPropRuns;
	}

	public void setMasterTextPropRuns(MasterTextPropRun[] masterTextPropRuns) {
		m_masterTextPropRuns = masterTextPropRuns;
	}

	/**
	 * Grows the array by one on each call, copying the old entries and putting the new run last.
	 */
	public void addMasterTextPropRun(MasterTextPropRun masterTextPropRun) {
		MasterTextPropRun[] tmp = m_masterTextPropRuns;

		m_masterTextPropRuns = new MasterTextPropRun[tmp.length + 1];

		System.arraycopy(tmp, 0, m_masterTextPropRuns, 0, tmp.length);

		m_masterTextPropRuns[tmp.length] = masterTextPropRun;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();

		LittleEndian.putShort(getOptions(), bo);

		LittleEndian.putShort(getType(), bo);

		// Four zero bytes reserve the length field until the payload size is known.
		byte[] b = new byte[4];

		bo.write(b);

		if (m_masterTextPropRuns != null && m_masterTextPropRuns.length > 0) {
			for (int index = 0; index != m_masterTextPropRuns.length; index++) {
				m_masterTextPropRuns[index].writeOut(bo);
			}
		}

		b = bo.toByteArray();

		// The length excludes the eight header bytes: with two runs the buffer is 8 + 12 = 20
		// bytes, so 12 is stored at offset 4.
		LittleEndian.putInt(b, 4, b.length - 8);

		out.write(b);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

/*
 * Holds a record of type 4001 whose body is a list of paragraph runs (TextPFRun) followed by
 * character runs (TextCFRun). The byte constructor only copies the raw body into m_runData,
 * because the run boundaries depend on the length of the associated text. setParentTextSize must
 * then be called to split those bytes into runs. After runs are edited, updateRunData rebuilds
 * m_runData. writeOut emits only m_runData, so updateRunData has to come before writing.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StyleTextPropAtom extends RecordAtom {
	public static final int STYLETEXTPROPATOM = 0;
	public static final int TYPE = 4001;
	private TextPFRun[] m_textPFRuns;
	private TextCFRun[] m_textCFRuns;

	private byte[] m_runData;

	public StyleTextPropAtom() {
		this.setOptions((short) STYLETEXTPROPATOM);
		this.setType((short) TYPE);
		this.m_runData = new byte[0];
		this.m_textPFRuns = new TextPFRun[0];
		this.m_textCFRuns = new TextCFRun[0];
	}

	public StyleTextPropAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		// For an atom built from bytes, m_textPFRuns and m_textCFRuns stay null until
		// setParentTextSize or a setter fills them.
		this.m_runData = new byte[this.getLength()];
		System.arraycopy(source, start + 8, this.m_runData, 0,
				this.m_runData.length);
	}

	/**
	 * 将m_runData解析为覆盖给定文本长度的TextPFRun[]与TextCFRun[]
	 */
	public void setParentTextSize(int parentTextSize) {
		List arrayList = new ArrayList();
		TextPFRun textPFRun;
		int textPFRunDataInfoSize;
		int pfRunCount = 0; // 无效段落长度
		int pfRunSize = parentTextSize;
		int recordSize = 0;
		int start = 0;
		// Runs are read until the bytes are used up or their character counts cover pfRunSize.
		// When the counts reach parentTextSize exactly and bytes remain, the limit grows by one so
		// one more run is read. Example: with parentTextSize 10, runs counting 4 and 6 reach 10
		// with bytes left, so pfRunSize becomes 11 and a third run is parsed.
		while (recordSize < m_runData.length && pfRunCount < pfRunSize) {
			textPFRun = new TextPFRun();
			textPFRunDataInfoSize = textPFRun.fillFields(m_runData, start);
			start += textPFRunDataInfoSize;
			recordSize += textPFRunDataInfoSize;

			pfRunCount += textPFRun.getCount();
			arrayList.add(textPFRun);

			if (recordSize < m_runData.length && pfRunCount == parentTextSize) {
				pfRunSize += 1;
			}
		}
		int leavePFByteCount = m_runData.length - recordSize;
		m_textPFRuns = new TextPFRun[arrayList.size()];
		m_textPFRuns = (TextPFRun[]) arrayList.toArray(m_textPFRuns);

		arrayList = new ArrayList();
		TextCFRun textCFRun;
		int textCFRunDataInfoSize;
		int cfRunCount = 0; // 无效字符长度
		int cfRunSize = parentTextSize;// 一个段落的字符个数
		// Character runs continue from the byte position where the paragraph runs stopped. They
		// use the same counting and the same one-step extension of cfRunSize.
		while (recordSize < m_runData.length && cfRunCount < cfRunSize) {
			textCFRun = new TextCFRun();
			textCFRunDataInfoSize = textCFRun.fillFields(m_runData, start);
			start += textCFRunDataInfoSize;
			recordSize += textCFRunDataInfoSize;

			cfRunCount += textCFRun.getCount();
			arrayList.add(textCFRun);

			if (recordSize < m_runData.length && cfRunCount == parentTextSize) {
				cfRunSize += 1;
			}
		}
		int leaveCFByteCount = m_runData.length - recordSize;
		m_textCFRuns = new TextCFRun[arrayList.size()];
		m_textCFRuns = (TextCFRun[]) arrayList.toArray(m_textCFRuns);
	}

	public void updateRunData() throws IOException {
		// If both run arrays are null or empty, m_runData is left as it was rather than cleared.
		if ((m_textPFRuns != null && m_textPFRuns.length > 0)
				|| (m_textCFRuns != null && m_textCFRuns.length > 0)) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Paragraph runs go first and character runs second, matching the order in which
			// setParentTextSize reads them.
			if (m_textPFRuns != null && m_textPFRuns.length > 0) {
				for (int i = 0; i != m_textPFRuns.length; i++) {
					m_textPFRuns[i].writeOut(baos);
				}
			}
			if (m_textCFRuns != null && m_textCFRuns.length > 0) {
				for (int i = 0; i != m_textCFRuns.length; i++) {
					m_textCFRuns[i].writeOut(baos);
				}
			}
			m_runData = baos.toByteArray();
		}
	}

	public TextPFRun[] getTextPFRuns() {
		return m_textPFRuns;
	}

	public void setTextPFRuns(TextPFRun[] textPFRuns) {
		m_textPFRuns = textPFRuns;
	}

	public TextCFRun[] getTextCFRuns() {
		return m_textCFRuns;
	}

	public void setTextCFRuns(TextCFRun[] textCFRuns) {
		m_textCFRuns = textCFRuns;
	}

	public byte[] getRunData() {
		return m_runData;
	}

	public void setRunData(byte[] data) {
		m_runData = data;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putShort(getOptions(), out);
		LittleEndian.putShort(getType(), out);
		// The length field comes from m_runData, so edits made only to the run arrays are not
		// written until updateRunData copies them in.
		LittleEndian.putInt(m_runData.length, out);
		out.write(m_runData);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}

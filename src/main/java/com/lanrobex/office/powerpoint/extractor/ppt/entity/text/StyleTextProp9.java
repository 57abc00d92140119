/*
 * Groups the three parts of one StyleTextProp9Atom entry: a TextPFException9, a TextCFException9
 * and a TextSIException. writeOut emits them in the same order that StyleTextProp9Atom reads them,
 * so a parsed entry is written back in the same layout.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import java.io.IOException;
import java.io.OutputStream;

public class StyleTextProp9 {
	private TextPFException9 m_textPFException9;
	private TextCFException9 m_textCFException9;
	private TextSIException m_textSIException;

	public StyleTextProp9(TextPFException9 textPFException9,
			TextCFException9 textCFException9, TextSIException textSIException) {
		m_textPFException9 = textPFException9;
		m_textCFException9 = textCFException9;
		m_textSIException = textSIException;
	}

	public TextPFException9 getTextPFException9() {
		return m_textPFException9;
	}

	public void setTextPFException9(TextPFException9 textPFException9) {
		m_textPFException9 = textPFException9;
	}

	public TextCFException9 getTextCFException9() {
		return m_textCFException9;
	}

	public void setTextCFException9(TextCFException9 textCFException9) {
		m_textCFException9 = textCFException9;
	}

	public TextSIException getTextSIException() {
		return m_textSIException;
	}

	public void setTextSIException(TextSIException textSIException) {
		m_textSIException = textSIException;
	}

	/**
	 * All three parts must be non-null. Writing stops with a NullPointerException at the first
	 * missing one, after earlier parts have already gone to the stream.
	 */
	public void writeOut(OutputStream out) throws IOException {
		m_textPFException9.writeOut(out);
		m_textCFException9.writeOut(out);
		m_textSIException.writeOut(out);
	}

}

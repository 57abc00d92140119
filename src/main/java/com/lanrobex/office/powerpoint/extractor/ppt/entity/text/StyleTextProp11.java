/*
 * Wraps a single TextSIException as one entry of a StyleTextProp11Atom. writeOut delegates to it,
 * so the exception must be non-null before writing.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import java.io.IOException;
import java.io.OutputStream;

public class StyleTextProp11 {
	private TextSIException m_textSIException;

	public StyleTextProp11(TextSIException textSIException) {
		m_textSIException = textSIException;
	}

	public TextSIException getTextSIException() {
		return m_textSIException;
	}

	public void setTextSIException(TextSIException textSIException) {
		m_textSIException = textSIException;
	}

	public void writeOut(OutputStream out) throws IOException {
		m_textSIException.writeOut(out);
	}

}

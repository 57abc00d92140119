/*
 * Reads one image entry of the archive fully into a byte array, which getImageData returns.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class XlsxImageParser extends XlsxBaseHandler {
	private String m_entry = null;
	private byte[] imageData;

	public XlsxImageParser(String entry) {
		super();
		if (null != entry) {
			m_entry = new String(entry);
		}
	}

	@Override
	protected boolean openZipEntry() {
		if (null == m_zip || null == m_entry) {
			return false;
		}
		return m_zip.openStream(m_entry);
	}

	/**
	 * Returns true even when the entry cannot be opened, leaving imageData as it was (null on a
	 * fresh parser). Bytes are copied one read at a time until read returns -1.
	 */
	@Override
	public boolean parse(MSZipFile z) {
		m_zip = z;
		if (!openZipEntry()) {
			return true;
		}
		int number;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while ((number = m_zip.read()) != -1) {
				baos.write(number);
			}
			imageData = baos.toByteArray();
			baos.close();
		} catch (IOException e) {
			// On IOException the trace is printed, and imageData keeps its previous value.
			e.printStackTrace();
		}
		return true;
	}

	public byte[] getImageData() {
		return imageData;
	}

}

/*
 * Extractor for the binary PPT format. setSource must come first and only once; it wraps the OLE
 * reader, which loads the persist directory, and password checks and extraction then go through
 * that wrapper. extract hands the container, temp file manager and this extractor to a PowerPoint
 * parser, and dispose calls PowerPoint's static clear.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.convert.DocumentConvertor;
import com.lanrobex.office.powerpoint.convert.PPT2003Convertor;
import com.lanrobex.office.powerpoint.extractor.ppt.parser.PowerPoint;
import com.lanrobex.olereader.OleReader;

import java.io.IOException;

import proguard.annotation.Keep;

public class PPT2003Extractor extends PPTExtractor {

	private OLEReaderWrapper reader = null;

	@Keep
	public PPT2003Extractor() {
	}

	
	@Override
	public DocumentFormat getType() {
		return DocumentFormat.PPT;
	}

	@Override
	public void setSource(OleReader source) throws IOException {
		if (reader != null) {
			throw new IllegalStateException("Reset source");
		}

		reader = new OLEReaderWrapper(source);
	}

	@Override
	public boolean isRequirePassword() {
		// With no source yet, no password is reported as needed.
		return reader == null ? false : reader.isNeedPassword();
	}

	@Override
	
	public boolean setPassword(String password) throws IOException {
		if (reader == null) {
			throw new IllegalStateException("Set source first!");
		}

		// True when the password opened the encryption info, false for a wrong password, so
		// callers can retry.
		return reader.checkPassword(password);
	}

	@Override
	protected void extract(ResourceEntityContainer container, TempFileManager fileManager) throws Exception {
		if (reader == null) {
			throw new IllegalStateException("Set source first!");
		}

		PowerPoint extractor = new PowerPoint();
		extractor.setEntities(container);
		extractor.setExtractor(this);
		extractor.setTempFileManager(fileManager);
		extractor.extractPPT(reader);
	}

	@Override
	public DocumentConvertor createConvertor() {
		return new PPT2003Convertor();
	}

	@Override
	public void dispose() {
		PowerPoint.clear();
	}

}

/*
 * Extractor for PPTX packages, given either a plain ZIP through setZipFile or an encrypted package
 * inside an OLE file through setSource. The two are exclusive and each can be set only once. For
 * the encrypted case setPassword decrypts the OLE source into a ZIP, and extract loads that ZIP
 * through DocumentLoader, so extract needs either a plain ZIP or a correct password first.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.crypto.ooxml.OOXMLDecrypter;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.powerpoint.convert.DocumentConvertor;
import com.lanrobex.office.powerpoint.convert.PPT2007Convertor;
import com.lanrobex.office.powerpoint.extractor.pptx.loader.DocumentLoader;
import com.lanrobex.olereader.OleReader;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;

import proguard.annotation.Keep;

public class PPT2007Extractor extends PPTExtractor {

	private OleReader encSource = null;
	private IZipFile zipFile = null;

	@Keep
	public PPT2007Extractor() {
	}

	
	@Override
	public DocumentFormat getType() {
		return DocumentFormat.PPTX;
	}

	public void setZipFile(IZipFile zipFile) {
		if (encSource != null) {
			throw new IllegalStateException("Reset source");
		}

		if (this.zipFile != null) {
			throw new IllegalStateException();
		} else
			this.zipFile = zipFile;
	}

	@Override
	public void setSource(OleReader source) throws IOException {
		if (encSource != null) {
			throw new IllegalStateException("Reset source");
		}

		if (zipFile != null) {
			throw new IllegalStateException();
		} else
			encSource = source;
	}

	@Override
	public boolean isRequirePassword() {
		// Stays true for an OLE source even after a correct password, since only encSource is
		// checked.
		return encSource != null;
	}

	@Override
	
	public boolean setPassword(String password) throws IOException {
		// A ZIP is already present, either plain or from an earlier correct password, so a second
		// decryption is refused.
		if (zipFile != null) {
			throw new IllegalStateException();
		}

		if (encSource == null) {
			throw new IllegalStateException("Set source first!");
		}

		try {
			zipFile = IZipFile.open(OOXMLDecrypter
					.createDecrypter(encSource, password, null)
					.getInputStream());
			return true;
		} catch (PasswordInvalidException ex) {
			return false;
		}
	}

	@Override
	protected void extract(ResourceEntityContainer container, TempFileManager fileManager) throws Exception {
		if (zipFile == null) {
			throw new IllegalStateException("Set source first!");
		}

		DocumentLoader loader = new DocumentLoader();
		loader.load(zipFile, container, this, fileManager);
	}

	@Override
	public DocumentConvertor createConvertor() {
		return new PPT2007Convertor();
	}
}

/*
 * Picks an extractor by probing the container format: ZIP input gets a PPTX extractor, while an
 * OLE file gets the binary PPT extractor only when both legacy streams are listed.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.io.PositionInputStream;
import com.lanrobex.olereader.OleReader;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipException;

public final class ExtractorFactory {

	public static ExtractorFactory getFactory() {
		return instance;
	}
	
	
	private static ExtractorFactory instance = new ExtractorFactory();
	
	private ExtractorFactory() {
	}
	
	public PPTExtractor newDocumentExtractor(PositionInputStream source)
			throws IOException {
		try {
			source.position(0);
			IZipFile zipFile = IZipFile.open(source);
			PPT2007Extractor handler = new PPT2007Extractor();
			handler.setZipFile(zipFile);
			return handler;
		} catch (ZipException e) {
			source.position(0);
			OleReader reader = OleReader.open(source);

			Map<String, Boolean> ole_entries = reader.listFiles();

			PPTExtractor ext;
			if (want(ole_entries.get("Current User"), false)
					&& want(ole_entries.get("PowerPoint Document"), false)) {
				ext = new PPT2003Extractor();
			} else {
				ext = new PPT2007Extractor();
			}

			ext.setSource(reader);
			return ext;
		}
	}

	/**
	 * True only when the entry exists and its flag equals value; a missing entry (null) counts as
	 * false.
	 */
	private static boolean want(Boolean status, boolean value) {
		if (status == null) {
			return false;
		} else {
			return status.booleanValue() == value;
		}
	}
	
}

/*
 * Parses one XML entry from a ZIP archive into a PropertiesHandler and keeps that handler for
 * later lookup. Callers pass an open ZipFile to the constructor, call parse with the entry path,
 * then read the results through getProperties. Until a parse succeeds, getProperties returns null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.PropertiesHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class PropertiesParser {
	
	private PropertiesHandler propertiesHandler;
	private ZipFile zipFile;
	
	public PropertiesParser(final ZipFile zipFile) {
		this.zipFile = zipFile;
	}
	
	public void parse(final String path) throws ParserConfigurationException, SAXException, IOException {
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		// Turning off external general and parameter entities stops the parser from resolving
		// entity references that point outside the entry.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final PropertiesHandler handler = new PropertiesHandler();
		final SAXParser parser = factory.newSAXParser();
		parser.parse(getZipInputStream(path), handler);

		// The handler is stored only after parsing finishes, so a parse that throws keeps the
		// previously stored handler.
		this.propertiesHandler = handler;
	}

	public PropertiesHandler getProperties() {
		return this.propertiesHandler;
	}

	public InputStream getZipInputStream(final String path) throws IOException {
		final ZipEntry entry = zipFile.getEntry(path);
		return zipFile.getInputStream(entry);
	}
}

/*
 * Parses a view-properties XML entry from an IZipFile under the BaseParser contract. Each call to
 * parse builds a fresh ViewPropertiesHandler, streams the entry through SAX and returns that
 * handler without keeping it. parseRel always returns null, so this parser supplies no
 * relationship data.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.ViewPropertiesHandler;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ViewPropertiesParser extends BaseParser {

	public ViewPropertiesParser(IZipFile zipFile) {
    	super(zipFile);
    }
    
    @Override
	public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		ViewPropertiesHandler handler = new ViewPropertiesHandler();
		SAXParser parser = factory.newSAXParser();
		factory.setNamespaceAware(true);
		InputStream in = getZipInputStream(path);
		parser.parse(in, handler);
		in.close();
		return handler;
	}

	@Override
	public DefaultHandler parseRel(String path) throws ParserConfigurationException, SAXException,IOException {
		// Every path returns null, so callers must check the result before using it.
		return null;
	}
    

}

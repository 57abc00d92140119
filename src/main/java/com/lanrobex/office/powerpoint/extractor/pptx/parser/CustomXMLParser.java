/*
 * Binds CustomXMLHandler to the base parser; that handler accepts any root element as a generic
 * record.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.CustomXMLHandler;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a custom XML part into a {@link CustomXMLHandler}.
 */
public class CustomXMLParser extends BaseParser {

    public CustomXMLParser(IZipFile zipFile) {
        super(zipFile);
    }

    @Override
    public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException {
        // A new handler for each call, so each custom XML part gets its own record tree.
        return parse(path, new CustomXMLHandler());
    }
}

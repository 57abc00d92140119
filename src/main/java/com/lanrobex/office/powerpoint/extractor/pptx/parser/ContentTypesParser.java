/*
 * Binds ContentTypesHandler to the base parser, which reads the named entry from the zip file
 * given at construction.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.ContentTypesHandler;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses [Content_Types].xml into a {@link ContentTypesHandler}.
 */
public class ContentTypesParser extends BaseParser {

    public ContentTypesParser(IZipFile zipFile) {
        super(zipFile);
    }

    @Override
    public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException {
        // A new handler for each call, so repeated parses never share a record tree.
        return parse(path, new ContentTypesHandler());
    }
}

/*
 * Binds PresentationHandler to the base parser, which reads the named entry from the zip file
 * given at construction.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.PresentationHandler;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the presentation part into a {@link PresentationHandler}.
 */
public class PresentationParser extends BaseParser {

    public PresentationParser(IZipFile zipFile) {
        super(zipFile);
    }

    @Override
    public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException {
        // A new handler for each call, so every parse builds a fresh record tree.
        return parse(path, new PresentationHandler());
    }
}

/*
 * Binds PresentationPropertiesHandler to the base parser, which reads the named entry from the zip
 * file passed to the constructor.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.PresentationPropertiesHandler;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the presentation properties part into a {@link PresentationPropertiesHandler}.
 */
public class PresentationPropertiesParser extends BaseParser {

    public PresentationPropertiesParser(IZipFile zipFile) {
        super(zipFile);
    }

    @Override
    public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException {
        // A new handler for each call, so repeated parses never share records with one another.
        return parse(path, new PresentationPropertiesHandler());
    }
}

/*
 * Binds NotesSlideHandler to the base parser; one parser object serves every notes slide in the
 * package.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.NotesSlideHandler;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a notes slide part into a {@link NotesSlideHandler}.
 */
public class NotesSlideParser extends BaseParser {

    public NotesSlideParser(IZipFile zipFile) {
        super(zipFile);
    }

    @Override
    public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException {
        // A new handler for each call, so each notes slide gets its own record tree.
        return parse(path, new NotesSlideHandler());
    }
}

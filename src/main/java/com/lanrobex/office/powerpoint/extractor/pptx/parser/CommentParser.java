/*
 * Binds CommentHandler to the base parser; each slide's comments part is parsed with the same
 * parser object.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.CommentHandler;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a slide's comments part into a {@link CommentHandler}.
 */
public class CommentParser extends BaseParser {

    public CommentParser(IZipFile zipFile) {
        super(zipFile);
    }

    @Override
    public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException {
        // A new handler for each call, so comments from one slide never mix into another's.
        return parse(path, new CommentHandler());
    }
}

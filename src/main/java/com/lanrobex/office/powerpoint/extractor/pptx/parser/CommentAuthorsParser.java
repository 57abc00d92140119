/*
 * Binds CommentAuthorsHandler to the base parser, which reads the part at the given path from the
 * zip file passed in.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.CommentAuthorsHandler;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the comment authors part into a {@link CommentAuthorsHandler}.
 */
public class CommentAuthorsParser extends BaseParser {

    public CommentAuthorsParser(IZipFile zipFile) {
        super(zipFile);
    }

    @Override
    public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException {
        // A new handler for each call, so every parse starts with an empty record tree.
        return parse(path, new CommentAuthorsHandler());
    }
}

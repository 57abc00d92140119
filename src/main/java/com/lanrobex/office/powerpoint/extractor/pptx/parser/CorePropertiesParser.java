/*
 * Binds CorePropertiesHandler to the base parser, which reads the named entry from the zip file
 * given at construction.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.CorePropertiesHandler;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the core properties part into a {@link CorePropertiesHandler}.
 */
public class CorePropertiesParser extends BaseParser {

    public CorePropertiesParser(IZipFile zipFile) {
        super(zipFile);
    }

    @Override
    public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException {
        // A new handler for each call, so a parse never sees records left over from an earlier
        // one.
        return parse(path, new CorePropertiesHandler());
    }
}

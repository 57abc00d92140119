/*
 * Binds ChartHandler to the base parser, which reads parts from the zip file passed to the
 * constructor.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.ChartHandler;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a chart part into a {@link ChartHandler}.
 */
public class ChartParser extends BaseParser {

    public ChartParser(IZipFile zipFile) {
        super(zipFile);
    }

    @Override
    public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException {
        // A new handler for each call, so no chart's record tree carries over into the next one
        // parsed.
        return parse(path, new ChartHandler());
    }
}

/*
 * Loads a slide master part and its relationships part from a zip archive using SAX. parse feeds
 * the entry named by path to a fresh SlideMasterHandler. parseRel maps that path to its sibling
 * under "_rels" and feeds that entry to a fresh RelationshipsHandler. Each method returns its
 * handler once parsing ends, typed as DefaultHandler, so the caller has to know which concrete
 * type to cast it to.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.RelationshipsHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.SlideMasterHandler;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SlideMasterParser extends BaseParser {

    public SlideMasterParser(IZipFile zipFile) {
        super(zipFile);
    }

    @Override
    public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException,
            IOException {
        // Parse slide master xml

        SlideMasterHandler handler = new SlideMasterHandler();

        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        SAXParser parser = factory.newSAXParser();

        InputStream in = getZipInputStream(path);
        // SAX parsing is synchronous: every handler callback has run by the time this returns, so
        // the handler is complete when it is returned.
        parser.parse(in, handler);

        in.close();

        return handler;
    }

    @Override
    public DefaultHandler parseRel(String path) throws ParserConfigurationException, SAXException,
            IOException {

        RelationshipsHandler handler = new RelationshipsHandler();

        // For "ppt/slideMasters/slideMaster1.xml" the two pieces are "ppt/slideMasters/" and
        // "slideMaster1.xml", which gives "ppt/slideMasters/_rels/slideMaster1.xml.rels".
        int index = path.lastIndexOf("/");
        CharSequence charSequence = path.subSequence(0, index + 1);
        CharSequence charSequence2 = path.subSequence(index + 1, path.length());

        // Relationships part: <dir>/_rels/<file>.rels
        StringBuilder sb = new StringBuilder().append(charSequence).append("_rels/")
                .append(charSequence2).append(".rels");

        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        SAXParser parser = factory.newSAXParser();

        InputStream in = getZipInputStream(sb.toString());

        parser.parse(in, handler);

        in.close();

        return handler;
    }
}

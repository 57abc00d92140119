/*
 * Parses parts of a zip package into SAX handlers. Each subclass implements parse(path) for its
 * kind of part, normally through the generic parse(path, handler). That method opens the zip
 * entry, runs a namespace-aware SAX parser with external entities turned off, closes the stream
 * and returns the filled handler. parseRel builds the path of a part's relationships entry and
 * parses it with a RelationshipsHandler.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.RelationshipsHandler;
import com.lanrobex.zip.IZipFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses one kind of part of a PPTX package (paths are zip entry names, without a leading slash)
 * into its handler's record tree.
 */
public abstract class BaseParser {

    protected IZipFile zipFile;

    public BaseParser(IZipFile zipFile) {
        this.zipFile = zipFile;
    }

    public abstract DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException;

    /**
     * Parses the part's relationships (dir/_rels/name.rels); null when the part has none.
     */
    public DefaultHandler parseRel(String path) throws ParserConfigurationException, SAXException, IOException {
        int index = path.lastIndexOf('/');
        // For example, "ppt/slides/slide1.xml" gives index 10 and
        // "ppt/slides/_rels/slide1.xml.rels". A path with no slash gives index -1 and
        // "_rels/slide1.xml.rels".
        String rels = path.substring(0, index + 1) + "_rels/" + path.substring(index + 1) + ".rels";
        if (zipFile.getEntry(rels) == null) {
            return null;
        }
        return parse(rels, new RelationshipsHandler());
    }

    protected InputStream getZipInputStream(String path) throws IOException {
        ZipEntry entry = zipFile.getEntry(path);
        if (entry == null) {
            // A missing entry is reported as FileNotFoundException carrying the path; parseRel
            // checks for the entry first and returns null instead.
            throw new FileNotFoundException(path);
        }
        return zipFile.getInputStream(entry);
    }

    protected <H extends DefaultHandler> H parse(String path, H handler) throws ParserConfigurationException, SAXException, IOException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        // With these two features off, the parser does not load external general or parameter
        // entities declared in a part.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        InputStream in = getZipInputStream(path);
        try {
            factory.newSAXParser().parse(in, handler);
        } finally {
            in.close();
        }
        return handler;
    }
}

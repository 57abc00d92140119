/*
 * Reads the root relationships part with a RelationshipsHandler and looks up package-level parts
 * by relationship type. A caller first gets the handler from getDocumentRels, casts it to
 * RelationshipsHandler, then passes it to the getters. Each getter searches the handler's
 * relationship list for one fixed type URI.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.parser;

import com.lanrobex.office.powerpoint.extractor.pptx.RelationshipsHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationship;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationships;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the package's root relationships (_rels/.rels) and finds the package-level parts in them.
 */
public class DocumentParser extends BaseParser {

    /**
     * Common prefix of the relationship type URIs; each getter appends the rest, e.g.
     * officeDocument/2006/relationships/officeDocument.
     */
    private static final String RELS = "http://schemas.openxmlformats.org/";

    public DocumentParser(IZipFile zipFile) {
        super(zipFile);
    }

    @Override
    public DefaultHandler parse(String path) throws ParserConfigurationException, SAXException, IOException {
        return parse(path, new RelationshipsHandler());
    }

    public DefaultHandler getDocumentRels() throws ParserConfigurationException, SAXException, IOException {
        return parse("_rels/.rels");
    }

    public String getOfficeDocument(RelationshipsHandler rels) {
        return target(rels, RELS + "officeDocument/2006/relationships/officeDocument");
    }

    public String getCoreProperties(RelationshipsHandler rels) {
        return target(rels, RELS + "package/2006/relationships/metadata/core-properties");
    }

    public String getThumbnail(RelationshipsHandler rels) {
        return target(rels, RELS + "package/2006/relationships/metadata/thumbnail");
    }

    public String getExtendedProperties(RelationshipsHandler rels) {
        return target(rels, RELS + "officeDocument/2006/relationships/extended-properties");
    }

    /**
     * The target of the first relationship of the type, as a zip entry name; null when there is none.
     */
    private static String target(RelationshipsHandler rels, String type) {
        // The handler's root is cast to CT_Relationships; a root of another type, or a null root,
        // throws here.
        for (CT_Relationship r : ((CT_Relationships) rels.getRoot()).Relationship) {
            // A relationship with no Target is skipped, so a later one of the same type can still
            // match.
            if (type.equals(r.Type) && r.Target != null) {
                // Zip entry names have no leading slash: /ppt/presentation.xml becomes
                // ppt/presentation.xml, and a target without a leading slash is returned
                // unchanged.
                return r.Target.startsWith("/") ? r.Target.substring(1) : r.Target;
            }
        }
        return null;
    }
}

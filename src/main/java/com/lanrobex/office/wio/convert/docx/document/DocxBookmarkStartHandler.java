/*
 * Starts a bookmark in the document from a bookmarkStart element's id, its name and its optional
 * column range attributes.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxBookmarkStartHandler extends OOXMLFixedTagAttrOnlyHandler {

    /**
     * Held weakly, so this handler alone does not keep the document reachable.
     */
    protected WeakReference<IDocxDocument> _docx;

    public DocxBookmarkStartHandler(IDocxDocument docx) {
        super("bookmarkStart");
        if (docx != null) {
            _docx = new WeakReference<IDocxDocument>(docx);
        }
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);

        String id = getAttribute(Attributes, "id", parser);
        String bmName = getAttribute(Attributes, "name", parser);
        // The id and the name are both required; if either is missing, parsing aborts with an
        // OOXMLException.
        if (id == null || bmName == null) {
            throw new OOXMLException();
        }
        // colFirst and colLast are optional and reach startBookmark as null when absent.
        String colFirst = getAttribute(Attributes, "colFirst", parser);
        String colLast = getAttribute(Attributes, "colLast", parser);
        _docx.get().startBookmark(id, bmName, colFirst, colLast);
    }
}

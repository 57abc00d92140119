/*
 * Ends a bookmark in the document when a bookmarkEnd element is read, using its id attribute.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxBookmarkEndHandler extends OOXMLFixedTagAttrOnlyHandler {

    /**
     * Held weakly, so this handler alone does not keep the document reachable.
     */
    protected WeakReference<IDocxDocument> _docx;

    public DocxBookmarkEndHandler(IDocxDocument docx) {
        super("bookmarkEnd");
        if (docx != null) {
            _docx = new WeakReference<IDocxDocument>(docx);
        }
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);

        String id = getAttribute(Attributes, "id", parser);
        // An element without an id is ignored rather than rejected, unlike bookmarkStart, which
        // throws.
        if (id != null) {
            _docx.get().endBookmark(id);
        }
    }
}

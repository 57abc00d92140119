/*
 * Closes a comment range in the document when a commentRangeEnd element is read, identified by its
 * id attribute.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxCommentEndHandler extends OOXMLFixedTagAttrOnlyHandler {

    /**
     * Held weakly, so this handler alone does not keep the document reachable.
     */
    protected WeakReference<IDocxDocument> _docx;

    public DocxCommentEndHandler(IDocxDocument docx) {
        super("commentRangeEnd");
        if (docx != null) {
            _docx = new WeakReference<IDocxDocument>(docx);
        }
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);

        String id = getAttribute(Attributes, "id", parser);
        // The id is required; without it, parsing stops with an OOXMLException and endComment is
        // not called.
        if (id == null) {
            throw new OOXMLException();
        }
        _docx.get().endComment(id);
    }
}

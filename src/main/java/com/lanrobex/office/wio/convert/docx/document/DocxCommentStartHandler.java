/*
 * Opens a comment range in the document when a commentRangeStart element is read, keyed by its id
 * attribute.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxCommentStartHandler extends OOXMLFixedTagAttrOnlyHandler {

    /**
     * Held weakly, so this handler alone does not keep the document reachable.
     */
    protected WeakReference<IDocxDocument> _docx;

    public DocxCommentStartHandler(IDocxDocument docx) {
        super("commentRangeStart");
        if (docx != null) {
            _docx = new WeakReference<IDocxDocument>(docx);
        }
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);

        String id = getAttribute(Attributes, "id", parser);
        // The id is required; a commentRangeStart without one aborts parsing with an
        // OOXMLException before startComment is called.
        if (id == null) {
            throw new OOXMLException();
        }
        _docx.get().startComment(id);
    }
}

/*
 * Base for choice handlers of block-level containers, mapping each child tag name to the handler
 * that parses it. The map is built on the first StartParsingTag rather than in the constructor. It
 * contains a DocxBlockLevelCustomXmlHandler, which is itself a subclass, so building it eagerly
 * would recurse without end.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLChoiceMainNSHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public abstract class DocxBlockLevelElts extends OOXMLChoiceMainNSHandler {

    protected WeakReference<IDocxDocument> _docx;

    public DocxBlockLevelElts(String tagName, IDocxDocument docx) {
        super(tagName);
        if(docx != null) {
            _docx = new WeakReference<IDocxDocument>(docx);
        }
    }

    /**
     * Every handler receives the same document. Subclasses add their own entries by overriding
     * this and calling super first, as the body handler does for sectPr.
     */
    protected void InitTextSearchTree() {
        m_HandlersMap = new HashMap<>();
        m_HandlersMap.put("customXml", new DocxBlockLevelCustomXmlHandler(_docx.get()));
        m_HandlersMap.put("sdt", new DocxBlockLevelSdtHandler(_docx.get()));
        m_HandlersMap.put("p", new DocxParagraphHandler(_docx.get()));
        m_HandlersMap.put("tbl", new DocxTblHandler(_docx.get()));
        m_HandlersMap.put("bookmarkStart", new DocxBookmarkStartHandler(_docx.get()));
        m_HandlersMap.put("bookmarkEnd", new DocxBookmarkEndHandler(_docx.get()));
        m_HandlersMap.put("moveToRangeStart", new DocxMoveToRangeStartHandler(_docx.get()));
        m_HandlersMap.put("moveToRangeEnd", new DocxMoveToRangeEndHandler(_docx.get()));
        m_HandlersMap.put("moveFromRangeStart", new DocxMoveFromRangeStartHandler(_docx.get()));
        m_HandlersMap.put("moveFromRangeEnd", new DocxMoveFromRangeEndHandler(_docx.get()));
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);
        // The null check builds the map once per instance, so later elements reuse the same child
        // handlers.
        if(m_HandlersMap == null) {
            InitTextSearchTree();
        }
    }

}

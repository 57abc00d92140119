/*
 * Handles a customXml block, which accepts the same block-level children as its parent, including
 * nested customXml.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.wio.convert.docx.IDocxDocument;

public class DocxBlockLevelCustomXmlHandler extends DocxBlockLevelElts {

    public DocxBlockLevelCustomXmlHandler(IDocxDocument docx) {
        super("customXml", docx);
    }

}

/*
 * Parses an sdt element as a sequence whose only listed part is sdtContent, which is handed to a
 * content handler built for the same document.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;

public class DocxBlockLevelSdtHandler extends OOXMLSequenceHandler {

    public DocxBlockLevelSdtHandler(IDocxDocument docx) {
        super("sdt");
        _sequenceDescription = new OOXMLSequenceDescriptor[] {
            new DocxSequenceDescriptor("sdtContent", new DocxSdtContentHandler(docx))
        };
    }
}

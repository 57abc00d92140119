/*
 * Parses the body element with the shared block-level children plus sectPr. It acts as observer of
 * the section properties handler, so each finished section's properties reach the document through
 * finishSection.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;

import org.xml.sax.Attributes;

public class DocxBodyHandler extends DocxBlockLevelElts implements DocxSectPrHandler.IDocxSectPrObserver {

    public DocxBodyHandler(IDocxDocument docx) {
        super("body", docx);
    }

    @Override
    protected void InitTextSearchTree() {
        super.InitTextSearchTree();
        // Passing this registers the body as the receiver of SectPrFinished.
        m_HandlersMap.put("sectPr", new DocxSectPrHandler(_docx.get(), this));
    }

    @Override
    public void SectPrFinished(OOXMLParser parser, SectionProperties sectionProps) throws OOXMLException {
        _docx.get().finishSection(sectionProps);
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);
    }

}

/*
 * Holds the two parts of a clipboard style sheet, themeElements and clrMap, each in its own field.
 * The field is filled when the matching child element is reported through getHandlerWithSetMember.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ClipboardStyleSheet extends ElementRecord {

    public CT_BaseStyles themeElements;
    public CT_ColorMapping clrMap;

    public CT_ClipboardStyleSheet() {
    }

    /**
     * The element carries no attributes this class keeps, so the method ignores its input.
     */
    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // Creating the record here and returning the same instance means anything the caller fills
        // in becomes reachable through the field. A repeated child replaces the earlier record.
        if ("themeElements".equals(localName)) {
            themeElements = new CT_BaseStyles();
            return themeElements;
        }

        if ("clrMap".equals(localName)) {
            clrMap = new CT_ColorMapping();
            return clrMap;
        }

        throw new RuntimeException("Element 'CT_ClipboardStyleSheet' sholdn't have child element '" + localName + "'!");


    }
}

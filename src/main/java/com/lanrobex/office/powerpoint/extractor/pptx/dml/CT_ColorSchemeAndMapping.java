/*
 * Pairs a colour scheme with a colour mapping. Each is built when its child element is reported
 * and kept in its own field, and there are no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ColorSchemeAndMapping extends ElementRecord {

    public CT_ColorScheme clrScheme;
    public CT_ColorMapping clrMap;

    public CT_ColorSchemeAndMapping() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // A repeated clrScheme or clrMap child replaces the earlier record, so only the last of
        // each is kept.
        if ("clrScheme".equals(localName)) {
            clrScheme = new CT_ColorScheme();
            return clrScheme;
        }

        if ("clrMap".equals(localName)) {
            clrMap = new CT_ColorMapping();
            return clrMap;
        }

        throw new RuntimeException("Element 'CT_ColorSchemeAndMapping' sholdn't have child element '" + localName + "'!");


    }
}

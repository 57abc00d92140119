/*
 * Gathers every extraClrScheme child into an ordered list of scheme-and-mapping pairs. Each pair
 * is created and returned for the caller to fill.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ColorSchemeList extends ElementRecord {

    public List<CT_ColorSchemeAndMapping> extraClrScheme;

    /**
     * The list is created up front, so it is empty rather than null when the element has no
     * children.
     */
    public CT_ColorSchemeList() {
        extraClrScheme = new ArrayList<CT_ColorSchemeAndMapping>();

    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // Appending before returning keeps the pairs in document order. Two children give a list
        // of size 2 with the first at index 0.
        if ("extraClrScheme".equals(localName)) {
            CT_ColorSchemeAndMapping elem = new CT_ColorSchemeAndMapping();
            extraClrScheme.add(elem);
            return elem;
        }

        throw new RuntimeException("Element 'CT_ColorSchemeList' sholdn't have child element '" + localName + "'!");
    }
}

/*
 * Records how a colour mapping is overridden. The masterClrMapping child is kept as an
 * empty-element marker. The overrideClrMapping child is parsed as a full CT_ColorMapping, with all
 * of that class's attribute requirements. Whichever child arrives is stored in its field.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ColorMappingOverride extends ElementRecord {

    public CT_EmptyElement masterClrMapping;
    public CT_ColorMapping overrideClrMapping;

    public CT_ColorMappingOverride() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // The marker record has no data of its own, so only whether masterClrMapping is non-null
        // matters to readers.
        if ("masterClrMapping".equals(localName)) {
            masterClrMapping = new CT_EmptyElement();
            return masterClrMapping;
        }

        if ("overrideClrMapping".equals(localName)) {
            overrideClrMapping = new CT_ColorMapping();
            return overrideClrMapping;
        }

        throw new RuntimeException("Element 'CT_ColorMappingOverride' sholdn't have child element '" + localName + "'!");


    }
}

/*
 * Stores one string value read from the element's attributes and allows no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DecimalTableTypeType extends ElementRecord {
    public String unnamed;

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        // A missing attribute yields null here, and null is then stored as is.
        String value_ = attributes.getValue("", "");
        // The conditional avoids passing null to new String, which would throw, so a missing
        // attribute does not end the parse.
        this.unnamed = value_ == null ? null : new String(value_);
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName)
    {
        // Every child, whatever its namespace, ends the parse here.
        throw new RuntimeException("Element 'DecimalTableTypeType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}

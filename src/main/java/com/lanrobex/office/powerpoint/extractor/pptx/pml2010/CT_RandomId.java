/*
 * Reads the required val attribute of a random-id element into a long; child elements are
 * rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RandomId extends ElementRecord {
    public long val;
    /* CONSTRUCTOR */

    public CT_RandomId() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        // Parsed as a signed decimal. A missing val, text that is not an integer, or a value above
        // 9223372036854775807 throws NumberFormatException.
        val = Long.parseLong(atts.getValue("", "val"));
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_RandomId' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}

/*
 * Holds a connection reference made of two numeric attributes, id and idx, read as longs. It has
 * no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Connection extends ElementRecord {

    //attributes
    public long id;
    public long idx;

    public CT_Connection() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        // Both attributes are required and must be decimal integers. A missing or non-numeric
        // value makes Long.parseLong throw NumberFormatException. If only idx is bad, id has
        // already been assigned.
        id = Long.parseLong(atts.getValue("id"));
        idx = Long.parseLong(atts.getValue("idx"));
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        throw new RuntimeException("Element 'CT_Connection' sholdn't have child element '" + localName + "'!");


    }
}

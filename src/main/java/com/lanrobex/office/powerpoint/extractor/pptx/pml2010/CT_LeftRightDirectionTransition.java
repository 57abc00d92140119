/*
 * Records the dir attribute of a transition element as a plain string; child elements are
 * rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LeftRightDirectionTransition extends ElementRecord {
    // Direction
    public String dir;

    /* CONSTRUCTOR */
    public CT_LeftRightDirectionTransition() {
        super();
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "dir");
        // The value is stored without validation, so "r" and "x" alike are kept as given.
        if (ss != null) {
            dir = new String(ss);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_LeftRightDirectionTransition' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}

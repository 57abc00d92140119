/*
 * Describes one connection site: an angle kept as the raw ang attribute string, and a position
 * parsed from the pos child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ConnectionSite extends ElementRecord {

    public CT_AdjPoint2D pos;
    //attributes
    public String ang;

    public CT_ConnectionSite() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        // The ang attribute must be present. Without it, the String copy constructor receives null
        // and throws NullPointerException.
        ang = new String(atts.getValue("ang"));
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // A second pos child replaces the first, so only the last position is kept.
        if ("pos".equals(localName)) {
            pos = new CT_AdjPoint2D();
            return pos;
        }

        throw new RuntimeException("Element 'CT_ConnectionSite' sholdn't have child element '" + localName + "'!");
    }
}

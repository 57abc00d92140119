/*
 * Captures the direction and bounce settings of a fly-through transition element, keeping the
 * field defaults for any attribute the element omits; child elements are not allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FlyThroughTransition extends ElementRecord {
    // Direction (Default Is In)
    // CT_FlyThroughTransition.dir
    public String dir = "in";
    // has bounce (Default Is false)
    // CT_FlyThroughTransition.hasBounce
    public boolean hasBounce = false;
/* CONSTRUCTOR */

    public CT_FlyThroughTransition() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "dir");
        // dir is copied exactly as given, with no check against a set of values, so any string,
        // such as "out", is stored.
        if (ss != null) { dir = new String(ss); }
        ss = atts.getValue("", "hasBounce");
        if (ss != null) {
            // "1" counts as true alongside "true" in any letter case; "0" or any other text gives
            // false.
            hasBounce = Boolean.parseBoolean(ss) || "1".equals(ss);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_FlyThroughTransition' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}

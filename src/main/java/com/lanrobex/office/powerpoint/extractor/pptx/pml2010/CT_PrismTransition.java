/*
 * Captures the direction and two flags of a prism transition element. Each absent attribute keeps
 * its default ("l", false, false), and no child elements are accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PrismTransition extends ElementRecord {
    // Direction (Default Is Left)
    // CT_PrismTransition.dir
    public String dir = "l";
    // is content (Default Is false)
    // CT_PrismTransition.isContent
    public boolean isContent = false;
    // is inverted (Default Is false)
    // CT_PrismTransition.isInverted
    public boolean isInverted = false;

    /* CONSTRUCTOR */
    public CT_PrismTransition() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "dir");
        // dir is taken verbatim, so any string is stored.
        if (ss != null) { dir = new String(ss); }
        ss = atts.getValue("", "isContent");
        if (ss != null) {
            // Each flag treats "true" in any letter case, or "1", as true and anything else as
            // false; isContent="1" with isInverted="0" gives true and false, while an absent dir
            // stays "l".
            isContent = Boolean.parseBoolean(ss) || "1".equals(ss);
        }
        ss = atts.getValue("", "isInverted");
        if (ss != null) {
            isInverted = Boolean.parseBoolean(ss) || "1".equals(ss);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_PrismTransition' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}

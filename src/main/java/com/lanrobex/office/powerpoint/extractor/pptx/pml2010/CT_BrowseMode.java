/*
 * Holds the parsed showStatus flag of a browse-mode element, which takes no child elements; any
 * child makes getHandlerWithSetMember throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BrowseMode extends ElementRecord {
    // CT_BrowseMode show status (Default Is true)
    // CT_BrowseMode.showStatus
    public boolean showStatus = true;

    /* CONSTRUCTOR */
    public CT_BrowseMode() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "showStatus");
        if (ss != null) {
            // Matching is case-insensitive, so "true", "TRUE" and "1" give true, and anything
            // else, including "0", gives false; when the attribute is absent the default of true
            // stays.
            showStatus = Boolean.parseBoolean(ss) || "1".equals(ss);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_BrowseMode' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}

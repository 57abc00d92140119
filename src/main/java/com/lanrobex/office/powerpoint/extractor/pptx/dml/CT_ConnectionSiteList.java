/*
 * Holds any number of connection sites, in document order, from the cxn children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ConnectionSiteList extends ElementRecord {

    public List<CT_ConnectionSite> cxn;

    /**
     * The list exists from construction on, so readers can iterate it without a null check.
     */
    public CT_ConnectionSiteList() {
        cxn = new ArrayList<CT_ConnectionSite>();

    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // Each cxn adds one new site to the end of the list and returns it, so the caller's later
        // changes show up in the list.
        if ("cxn".equals(localName)) {
            CT_ConnectionSite elem = new CT_ConnectionSite();
            cxn.add(elem);
            return elem;
        }

        throw new RuntimeException("Element 'CT_ConnectionSiteList' sholdn't have child element '" + localName + "'!");
    }
}

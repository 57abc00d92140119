/*
 * Reads the boolean val attribute of a discard-image-edit-data element; any child element is
 * rejected with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DiscardImageEditData extends ElementRecord {
    // discard image edit data
    // CT_DiscardImageEditData.val
    public boolean val;

    /* CONSTRUCTOR */
    public CT_DiscardImageEditData() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "val");
        // There is no null guard. A missing val makes parseBoolean return false and the "1" test
        // fail, so val becomes false. "true" in any letter case, or "1", gives true.
        val = Boolean.parseBoolean(ss) || "1".equals(ss);
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_DiscardImageEditData' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}

/*
 * Reads the required numeric val attribute of a default-image-DPI element into a long; the element
 * takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DefaultImageDpi extends ElementRecord {
    // DPI value
    // CT_DefaultImageDpi.val
    public long val;

    /* CONSTRUCTOR */
    public CT_DefaultImageDpi() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        // A missing val passes null to Long.parseLong, which throws NumberFormatException; a
        // non-integer such as "96.5" or a value beyond the long range fails the same way.
        val = Long.parseLong(atts.getValue("", "val"));
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_DefaultImageDpi' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}

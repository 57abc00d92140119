/*
 * Holds the two optional attributes of an XSLT save setting: a relationship id read from the
 * relationships namespace, and a solution id from the main WordprocessingML namespace. Each stays
 * null when its attribute is absent. The element takes no children, so any child element throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SaveThroughXslt extends ElementRecord {
    public String id;
    public String solutionID;

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        // The id is read from the relationships namespace rather than the main one, so an id
        // attribute in the main namespace is not picked up.
        String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        if (value != null) {
            id = new String(value);
        }
        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "solutionID");
        if (value != null) {
            solutionID = new String(value);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String str) {
        throw new RuntimeException("Element 'CT_SaveThroughXslt' sholdn't have child element '" + str + "'!");
    }
}

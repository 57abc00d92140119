/*
 * Captures the direction and pattern strings of a glitter transition element. An absent attribute
 * leaves its default: "l" for dir and "diamond" for pattern. No child elements are accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GlitterTransition extends ElementRecord {
    // Direction (Default Is Left)
    // CT_GlitterTransition.dir
    public String dir = "l";
    // Pattern (Default Is Diamond)
    // CT_GlitterTransition.pattern
    public String pattern = "diamond";
/* CONSTRUCTOR */

    public CT_GlitterTransition() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "dir");
        // Each attribute is handled on its own, so an element with only pattern set keeps dir at
        // "l".
        if (ss != null) {
            dir = new String(ss);
        }
        ss = atts.getValue("", "pattern");
        if (ss != null) {
            pattern = new String(ss);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        // The exception propagates out of the handler lookup instead of skipping the unknown
        // child.
        throw new RuntimeException("Element 'CT_GlitterTransition' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}

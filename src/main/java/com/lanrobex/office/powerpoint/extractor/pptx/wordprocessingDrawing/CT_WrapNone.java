/*
 * Reads no attributes and stores nothing. Any child element makes getHandlerWithSetMember throw a
 * RuntimeException that names the child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_WrapNone extends ElementRecord {

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_WrapNone' sholdn't have child element '" + name + "'!");
    }

}

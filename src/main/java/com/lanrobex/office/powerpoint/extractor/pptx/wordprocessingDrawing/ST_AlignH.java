/*
 * Reads no attributes and stores no value. Its only behaviour is to reject every child element by
 * throwing a RuntimeException with the child's name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_AlignH extends ElementRecord {

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'ST_AlignH' sholdn't have child element '" + name + "'!");
    }

}

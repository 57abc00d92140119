/*
 * Holds one string taken from the element's attributes. Any child element makes
 * getHandlerWithSetMember throw a RuntimeException that names the child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_StringType extends ElementRecord {
    public String unnamed;

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        String value = attributes.getValue("", "");
        // If the lookup returns null, this constructor throws NullPointerException instead of
        // storing null.
        unnamed = new String(value);
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'ST_StringType' sholdn't have child element '" + name + "'!");
    }

}

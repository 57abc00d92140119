/*
 * Keeps one string read from the attributes in unnamed and rejects any child element with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_AlignHType extends ElementRecord {
	public String unnamed;

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        String value = attributes.getValue("", "");
        // If the lookup returns null, this constructor throws NullPointerException rather than
        // leaving unnamed null.
        unnamed = new String(value);
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'ST_AlignHType' sholdn't have child element '" + name + "'!");
    }

}

/*
 * Stores the val attribute, taken from the WordprocessingML namespace, for an element with no
 * child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextEffect extends ElementRecord
{
    public String val;

    public void setAttributes(Attributes attributes) throws SAXException
    {
        String val_value;
        val_value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // val must be present, since new String(null) throws NullPointerException. Its content is
        // not validated.
        this.val = new String(val_value);
    }

    public ElementRecord getHandlerWithSetMember(String qName)
    {
        // No child is accepted, so any call throws an unchecked exception.
        throw new RuntimeException("Element 'CT_TextEffect' sholdn't have child element '" + qName + "'!");
    }
}

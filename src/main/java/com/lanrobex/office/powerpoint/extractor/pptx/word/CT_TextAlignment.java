/*
 * Holds the single val attribute, read in the WordprocessingML namespace, for an element that
 * takes no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextAlignment extends ElementRecord
{
    public String val;

    public void setAttributes(Attributes attributes) throws SAXException
    {
        String val_value;
        val_value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // val is required: a missing attribute makes new String(null) throw NullPointerException.
        // Any present string is kept as is, unchecked.
        this.val = new String(val_value);
    }

    public ElementRecord getHandlerWithSetMember(String qName)
    {
        // Any child at all throws, because this element is handled as empty.
        throw new RuntimeException("Element 'CT_TextAlignment' sholdn't have child element '" + qName + "'!");
    }
}

/*
 * Keeps the val attribute from the WordprocessingML namespace for an element that accepts no
 * children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextDirection extends ElementRecord
{
    public String val;

    public void setAttributes(Attributes attributes) throws SAXException
    {
        String val_value;
        val_value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // A missing val throws NullPointerException from new String(null). Otherwise the text is
        // copied without validation.
        this.val = new String(val_value);
    }

    public ElementRecord getHandlerWithSetMember(String qName)
    {
        // Every child name, valid or not, ends here with an unchecked exception.
        throw new RuntimeException("Element 'CT_TextDirection' sholdn't have child element '" + qName + "'!");
    }
}

package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A text element. Its character content is not collected by this record.
 */
public class CT_Text extends ElementRecord
{
    public String space;
    public String unnamed;

    public void setAttributes(Attributes attributes) throws SAXException
    {
        String text_value;
        // The lookup uses an empty namespace and an empty local name, so unnamed gets whatever
        // that lookup returns. If it returns null, unnamed stays null.
        text_value = attributes.getValue("", "");
        if (text_value != null) {this.unnamed = new String(text_value);}

        String space_value;
        space_value = attributes.getValue("http://www.w3.org/XML/1998/namespace", "space");
        // space comes from the xml namespace and stays null when absent.
        if (space_value != null) {this.space = new String(space_value);}
    }

    public ElementRecord getHandlerWithSetMember(String qName)
    {
        // Text has no child elements. Any child throws.
        throw new RuntimeException("Element 'CT_Text' sholdn't have child element '" + qName + "'!");
    }
}

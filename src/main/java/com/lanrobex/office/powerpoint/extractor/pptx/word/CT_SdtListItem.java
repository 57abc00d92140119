/*
 * Holds one entry of a list control: the text it shows and the value it stands for, both read from
 * namespaced attributes. An item takes no child elements, so any child tag raises a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtListItem extends ElementRecord {

    public String displayText;
    public String value;

    @Override
    public void setAttributes(Attributes attrs) throws SAXException {

        // Each attribute is looked up in the WordprocessingML main namespace independently. One
        // may be present while the other stays null, and neither falls back to the other.
        String attrDisplayText = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displayText");
        if (attrDisplayText != null) {
            this.displayText = new String(attrDisplayText);
        }

        String attrValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "value");
        if (attrValue != null) {
            this.value = new String(attrValue);
        }

    }

    @Override
    public ElementRecord getHandlerWithSetMember(String tag) {
        // Every child tag, null included, ends here because an item is treated as a leaf.
        throw new RuntimeException("Element 'CT_SdtListItem' sholdn't have child element '" + tag + "'!");
    }
}

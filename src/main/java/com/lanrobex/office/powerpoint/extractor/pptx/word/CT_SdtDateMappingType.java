/*
 * Records the value of a date control's store-as setting, read from the namespaced val attribute.
 * The setting takes no child elements, so any child tag raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtDateMappingType extends ElementRecord {

    // Date "Store As" Behavior
    public String val;

    @Override
    public void setAttributes(Attributes attrs) throws SAXException {

        // Looked up by namespace and local name together, so an attribute lacking the
        // WordprocessingML main namespace is not found and val stays null.
        String attrVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (attrVal != null) {
            this.val = new String(attrVal);
        }

    }

    @Override
    public ElementRecord getHandlerWithSetMember(String tag) {
        // Every child tag, null included, ends here because this element is treated as a leaf.
        throw new RuntimeException("Element 'CT_SdtDateMappingType' sholdn't have child element '" + tag + "'!");
    }
}

/*
 * Holds a drop-down list control: its ordered list items and an optional last-value attribute.
 * Items are appended one per listItem child in arrival order and returned for the caller to fill.
 * Any other child tag raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtDropDownList extends ElementRecord {

    /**
     * Never null. It is empty when the list has no items, and duplicate items are kept as separate
     * entries.
     */
    public List<CT_SdtListItem> listItem = new ArrayList<CT_SdtListItem>();
    public String lastValue;

    @Override
    public void setAttributes(Attributes attrs) throws SAXException {

        // The attribute is read only from the WordprocessingML main namespace. If it is missing,
        // lastValue stays null.
        String attrLastValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastValue");
        if (attrLastValue != null) {
            this.lastValue = new String(attrLastValue);
        }

    }

    @Override
    public ElementRecord getHandlerWithSetMember(String tag) {
        if ("listItem".equals(tag)) {
            CT_SdtListItem sdtListItem = new CT_SdtListItem();
            this.listItem.add(sdtListItem);
            // The item is already in listItem when it is returned, so its position reflects when
            // its start tag was seen.
            return sdtListItem;
        } else {
            throw new RuntimeException("Element 'CT_SdtDropDownList' sholdn't have child element '" + tag + "'!");
        }
    }
}

/*
 * Reads the order of a polynomial trendline from the val attribute; the element has no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies the order of the polynomial function used by a
 * polynomial trendline.
 *
 */
public class CT_Order extends ElementRecord {

    /**
     * Defaults to 2 when val is absent; a present value such as "3" becomes 3, while non-integer
     * text throws NumberFormatException, and no range check is made.
     */
    public long val = 2;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        String val = attr.getValue("", "val");
        if (val != null) {
            this.val = Long.parseLong(val);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_Order' sholdn't have child element '" + name + "'!");
    }

}

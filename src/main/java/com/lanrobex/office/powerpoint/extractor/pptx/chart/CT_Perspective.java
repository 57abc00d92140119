/*
 * Reads the perspective value used to draw a chart from the val attribute; no child elements are
 * allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies the perspective that the chart should be drawn with.
 *
 */
public class CT_Perspective extends ElementRecord {

    /**
     * Defaults to 30 when val is absent; a given value such as "45" is parsed as a long with no
     * range check, and non-integer text throws.
     */
    public long val = 30;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        String val = attr.getValue("", "val");
        if (val != null) {
            this.val = Long.parseLong(val);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_Perspective' sholdn't have child element '" + name + "'!");
    }

}

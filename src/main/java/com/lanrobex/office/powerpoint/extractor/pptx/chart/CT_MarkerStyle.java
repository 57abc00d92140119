package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies the marker symbol used to draw markers for the data
 * points in the data series.
 *
 */
public class CT_MarkerStyle extends ElementRecord {

    /**
     * Always set from the required "val" attribute; there is no default, so the field stays null
     * only if setAttributes is never called.
     */
    public String val;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        // If "val" is absent, getValue returns null and the String copy below throws
        // NullPointerException.
        String val = attr.getValue("", "val");
        {
            this.val = new String(val);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        // A marker style carries no child elements, so any child aborts parsing of the chart part.
        throw new RuntimeException("Element 'CT_MarkerStyle' sholdn't have child element '" + name + "'!");
    }

}

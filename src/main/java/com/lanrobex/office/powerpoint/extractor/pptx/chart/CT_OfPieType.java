/*
 * Keeps the of-pie type named by the val attribute; no child elements are allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element defines the of-pie type to be used on this series.
 *
 */
public class CT_OfPieType extends ElementRecord {

    /**
     * Defaults to "pie", which is kept when val is absent; any text that is present is stored as
     * is, without being checked against known types.
     */
    public String val = "pie";

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        String val = attr.getValue("", "val");
        if (val != null) {
            this.val = new String(val);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_OfPieType' sholdn't have child element '" + name + "'!");
    }

}

/*
 * Records one cached numeric point: its index and optional format code come from attributes, and
 * its value text comes from the single v child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element identifies a single value from the source data in the cache and
 * its formatting options.
 *
 */
public class CT_NumVal extends ElementRecord {

    public String formatCode;

    public long idx;

    public ST_XstringType v;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        String idx = attr.getValue("", "idx");
        {
            // idx is required: Long.parseLong throws NumberFormatException when it is missing or
            // not an integer, so "3" gives 3 but "3.0" fails.
            this.idx = Long.parseLong(idx);
        }
        String formatCode = attr.getValue("", "formatCode");
        // Without this attribute, formatCode stays null.
        if (formatCode != null) {
            this.formatCode = new String(formatCode);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        if ("v".equals(name)) {
            this.v = new ST_XstringType();
            return v;
        }
        throw new RuntimeException("Element 'CT_NumVal' sholdn't have child element '" + name + "'!");

    }

}

/*
 * Reads six print margins from attributes into doubles and rejects any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element defines the page margins of the page that the chart is printed
 * on, including the header and footer margins.
 *
 */
public class CT_PageMargins extends ElementRecord {

    /**
     * The left, top and bottom margins use the single-letter names of their attributes, while the
     * right margin is stored in rightMargin.
     */
    public double l;

    public double rightMargin;

    public double t;

    public double b;

    public double header;

    public double footer;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        // All six attributes are required: there are no defaults, and a missing one makes
        // Double.parseDouble throw before the later fields are read, leaving those at 0.0.
        String leftMargin = attr.getValue("", "l");
        {
            this.l = Double.parseDouble(leftMargin);
        }
        String rightMargin = attr.getValue("", "r");
        {
            this.rightMargin = Double.parseDouble(rightMargin);
        }
        String topMargin = attr.getValue("", "t");
        {
            this.t = Double.parseDouble(topMargin);
        }
        String bottomMargin = attr.getValue("", "b");
        {
            // Values are parsed as written, so "0.75" gives 0.75, with no unit conversion or range
            // check.
            this.b = Double.parseDouble(bottomMargin);
        }
        String header = attr.getValue("", "header");
        {
            this.header = Double.parseDouble(header);
        }
        String footer = attr.getValue("", "footer");
        {
            this.footer = Double.parseDouble(footer);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_PageMargins' sholdn't have child element '" + name + "'!");
    }

}

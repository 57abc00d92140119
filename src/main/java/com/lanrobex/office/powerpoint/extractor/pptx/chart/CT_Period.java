package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies the period of a moving average trendline, i.e. the
 * number of data points that are averaged.
 *
 */
public class CT_Period extends ElementRecord {

    /**
     * Default period of 2 applies when "val" is absent.
     */
    public long val = 2;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        String val = attr.getValue("", "val");
        if (val != null) {
            // Parsed without a range check, so 0 or negative values pass through.
            this.val = Long.parseLong(val);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_Period' sholdn't have child element '" + name + "'!");
    }

}

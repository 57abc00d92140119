package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies how much the bars and columns of a bar chart overlap.
 *
 */
public class CT_Overlap extends ElementRecord {

    /**
     * Default 0 applies when "val" is absent.
     */
    public int val = 0;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        String val = attr.getValue("", "val");
        if (val != null) {
            // Signed, so negative values are accepted; the range is not checked.
            this.val = Integer.parseInt(val);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_Overlap' sholdn't have child element '" + name + "'!");
    }

}

package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies the unit each picture represents when pictures are
 * stacked on a data point.
 *
 */
public class CT_PictureStackUnit extends ElementRecord {

    /**
     * Required; there is no default value.
     */
    public double val;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        // A missing attribute throws NullPointerException and bad text throws
        // NumberFormatException.
        String val = attr.getValue("", "val");
        {
            this.val = Double.parseDouble(val);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_PictureStackUnit' sholdn't have child element '" + name + "'!");
    }

}

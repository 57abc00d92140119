package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies the orientation of this axis. A minimum to maximum
 * orientation implies that the smallest to largest values are displayed on the
 * axis in ascending order from the start to the end of the axis. Conversely, a
 * maximum to minimum orientation implies that the smallest to largest values
 * are displayed on the axis in descending order from the start to the end of the
 * axis.
 *
 */
public class CT_Orientation extends ElementRecord {

    /**
     * Default "minMax" applies when "val" is absent, giving ascending values from the start of the
     * axis.
     */
    public String val = "minMax";

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        String val = attr.getValue("", "val");
        if (val != null) {
            // Stored as given; a value other than minMax or maxMin is not rejected here.
            this.val = new String(val);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_Orientation' sholdn't have child element '" + name + "'!");
    }

}

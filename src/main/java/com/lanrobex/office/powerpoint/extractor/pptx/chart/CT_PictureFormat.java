package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies the picture format type to apply to the picture(s)
 * contained in the data point or data series being rendered.
 *
 */
public class CT_PictureFormat extends ElementRecord {

    /**
     * Required; there is no default.
     */
    public String val;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        // A missing "val" throws NullPointerException in the copy below.
        String val = attr.getValue("", "val");
        {
            this.val = new String(val);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_PictureFormat' sholdn't have child element '" + name + "'!");
    }

}

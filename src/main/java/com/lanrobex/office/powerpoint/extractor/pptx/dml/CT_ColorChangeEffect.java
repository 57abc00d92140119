/*
 * Records a colour-change effect: the colour to replace (clrFrom) and the colour to use instead
 * (clrTo), each parsed as a CT_Color. It also records the useA flag, which starts at true when the
 * attribute is absent.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ColorChangeEffect extends ElementRecord {

    public CT_Color clrFrom;
    public CT_Color clrTo;
    //attributes
    public boolean useA = true;

    public CT_ColorChangeEffect() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {

        String ua = atts.getValue("useA");
        if (ua != null) {
            // Boolean.parseBoolean accepts "true" in any letter case, and "1" is checked
            // separately. So "true", "TRUE" and "1" give true, while "0", "false" and any other
            // text give false.
            useA = Boolean.parseBoolean(ua) || "1".equals(ua);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        if ("clrFrom".equals(localName)) {
            clrFrom = new CT_Color();
            return clrFrom;
        }

        if ("clrTo".equals(localName)) {
            clrTo = new CT_Color();
            return clrTo;
        }

        throw new RuntimeException("Element 'CT_ColorChangeEffect' sholdn't have child element '" + localName + "'!");
    }
}

/*
 * Holds a named custom colour whose value may come in any of six forms, each in its own field. The
 * name attribute is optional. getHandlerWithSetMember builds and returns the record for whichever
 * colour child appears.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomColor extends ElementRecord {

    public CT_ScRgbColor scrgbClr;
    public CT_SRgbColor srgbClr;
    public CT_HslColor hslClr;
    public CT_SystemColor sysClr;
    public CT_SchemeColor schemeClr;
    public CT_PresetColor prstClr;
    //attributes
    public String name;

    public CT_CustomColor() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {

        // Unlike CT_ColorScheme, a missing name is allowed here and simply leaves the field null.
        String n = atts.getValue("name");
        if (n != null) {
            name = new String(n);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // The branches match the same six child names as CT_Color. A repeated name overwrites its
        // field, and different names fill different fields, so more than one field can end up set.
        if ("scrgbClr".equals(localName)) {
            scrgbClr = new CT_ScRgbColor();
            return scrgbClr;
        }

        if ("srgbClr".equals(localName)) {
            srgbClr = new CT_SRgbColor();
            return srgbClr;
        }

        if ("hslClr".equals(localName)) {
            hslClr = new CT_HslColor();
            return hslClr;
        }

        if ("sysClr".equals(localName)) {
            sysClr = new CT_SystemColor();
            return sysClr;
        }

        if ("schemeClr".equals(localName)) {
            schemeClr = new CT_SchemeColor();
            return schemeClr;
        }

        if ("prstClr".equals(localName)) {
            prstClr = new CT_PresetColor();
            return prstClr;
        }

        // Children outside the six colour forms throw, which makes the whole call fail rather than
        // skip the element.
        throw new RuntimeException("Element 'CT_CustomColor' sholdn't have child element '" + localName + "'!");
    }
}

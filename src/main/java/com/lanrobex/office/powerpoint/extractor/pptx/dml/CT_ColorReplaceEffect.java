/*
 * Holds the replacement colour of a colour-replace effect, given in one of six forms. The same
 * child names map to the same field types as CT_Color, and the element carries no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ColorReplaceEffect extends ElementRecord {

    public CT_ScRgbColor scrgbClr;
    public CT_SRgbColor srgbClr;
    public CT_HslColor hslClr;
    public CT_SystemColor sysClr;
    public CT_SchemeColor schemeClr;
    public CT_PresetColor prstClr;

    public CT_ColorReplaceEffect() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // The field is overwritten on each matching child. With more than one colour child
        // present, each kind keeps its own field and the last one of a repeated kind wins.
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

        // Any child outside the six colour forms throws a RuntimeException instead of being
        // ignored.
        throw new RuntimeException("Element 'CT_ColorReplaceEffect' sholdn't have child element '" + localName + "'!");
    }
}

/*
 * Holds square wrapping settings: the wrapText attribute as text, four optional long distances and
 * an optional effectExtent child record. getHandlerWithSetMember accepts only effectExtent and
 * throws for any other child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_WrapSquare extends ElementRecord {
    public String wrapText;
    public long distT;
    public long distB;
    public long distL;
    public long distR;
    public CT_EffectExtent effectExtent;

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        String wrapTextValue = attributes.getValue("", "wrapText");
        // wrapText is required: if it is absent, the String constructor throws
        // NullPointerException before any distance is read.
        wrapText = new String(wrapTextValue);
        String distTValue = attributes.getValue("", "distT");
        // A missing distance keeps its current value, 0 on a new record.
        if (distTValue != null) {
            distT = Long.parseLong(distTValue);
        }
        String distBValue = attributes.getValue("", "distB");
        if (distBValue != null) {
            distB = Long.parseLong(distBValue);
        }
        String distLValue = attributes.getValue("", "distL");
        if (distLValue != null) {
            distL = Long.parseLong(distLValue);
        }
        String distRValue = attributes.getValue("", "distR");
        if (distRValue != null) {
            distR = Long.parseLong(distRValue);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        {
            // A repeated effectExtent replaces the earlier record.
            if ("effectExtent".equals(name)) {
                effectExtent = new CT_EffectExtent();
                return effectExtent;
            }
        }
        throw new RuntimeException("Element 'CT_WrapSquare' sholdn't have child element '" + name + "'!");
    }

}

/*
 * Holds tight-wrapping settings: the wrapText attribute, optional left and right distances as
 * longs, and a wrapPolygon child parsed by CT_WrapPath. Every other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_WrapTight extends ElementRecord {
    public String wrapText;
    public long distL;
    public long distR;
    public CT_WrapPath wrapPolygon;

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        String wrapTextValue = attributes.getValue("", "wrapText");
        // A missing wrapText makes this constructor throw NullPointerException, so distL and distR
        // are left unread.
        wrapText = new String(wrapTextValue);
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
            // A second wrapPolygon replaces the first, along with all the points it collected.
            if ("wrapPolygon".equals(name)) {
                wrapPolygon = new CT_WrapPath();
                return wrapPolygon;
            }
        }
        throw new RuntimeException("Element 'CT_WrapTight' sholdn't have child element '" + name + "'!");
    }

}

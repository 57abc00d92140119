/*
 * Holds a named colour scheme: twelve colour slots, each parsed as a CT_Color, and an optional
 * extension list. setAttributes stores the name. getHandlerWithSetMember maps each slot's element
 * name to the field of the same name and returns the new CT_Color, which then holds that slot's
 * colour child. Slots whose element never appears stay null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ColorScheme extends ElementRecord {

    /**
     * The fields are independent, so a scheme can be held with only some slots filled. Code
     * reading them has to allow for null in any slot.
     */
    public CT_Color dk1;
    public CT_Color lt1;
    public CT_Color dk2;
    public CT_Color lt2;
    public CT_Color accent1;
    public CT_Color accent2;
    public CT_Color accent3;
    public CT_Color accent4;
    public CT_Color accent5;
    public CT_Color accent6;
    public CT_Color hlink;
    public CT_Color folHlink;
    public CT_OfficeArtExtensionList extLst;
    //attributes
    public String name;

    public CT_ColorScheme() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {

        // The name attribute is required. A missing one gives null from getValue, and the String
        // copy constructor then throws NullPointerException.
        name = new String(atts.getValue("name"));
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // The thirteen checks are plain equals tests on distinct names, so the first match is the
        // only match. Reordering them does not change which field is filled.
        if ("dk1".equals(localName)) {
            dk1 = new CT_Color();
            return dk1;
        }

        if ("lt1".equals(localName)) {
            lt1 = new CT_Color();
            return lt1;
        }

        if ("dk2".equals(localName)) {
            dk2 = new CT_Color();
            return dk2;
        }

        if ("lt2".equals(localName)) {
            lt2 = new CT_Color();
            return lt2;
        }

        if ("accent1".equals(localName)) {
            accent1 = new CT_Color();
            return accent1;
        }

        if ("accent2".equals(localName)) {
            accent2 = new CT_Color();
            return accent2;
        }

        if ("accent3".equals(localName)) {
            accent3 = new CT_Color();
            return accent3;
        }

        if ("accent4".equals(localName)) {
            accent4 = new CT_Color();
            return accent4;
        }

        if ("accent5".equals(localName)) {
            accent5 = new CT_Color();
            return accent5;
        }

        if ("accent6".equals(localName)) {
            accent6 = new CT_Color();
            return accent6;
        }

        if ("hlink".equals(localName)) {
            hlink = new CT_Color();
            return hlink;
        }

        if ("folHlink".equals(localName)) {
            folHlink = new CT_Color();
            return folHlink;
        }

        // Only extLst yields a different record type; every other accepted name yields a CT_Color.
        if ("extLst".equals(localName)) {
            extLst = new CT_OfficeArtExtensionList();
            return extLst;
        }

        // Reached only when the name matches none of the thirteen accepted children.
        throw new RuntimeException("Element 'CT_ColorScheme' sholdn't have child element '" + localName + "'!");
    }
}

/*
 * Stores the twelve attributes of a colour-mapping element as plain strings, plus an optional
 * extension list. The attribute values are kept exactly as written, with no check against a set of
 * allowed names.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ColorMapping extends ElementRecord {

    public CT_OfficeArtExtensionList extLst;
    //attributes
    public String bg1;
    public String tx1;
    public String bg2;
    public String tx2;
    public String accent1;
    public String accent2;
    public String accent3;
    public String accent4;
    public String accent5;
    public String accent6;
    public String hlink;
    public String folHlink;

    public CT_ColorMapping() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        // Each value goes through the String copy constructor, which throws NullPointerException
        // when getValue returns null. So every one of the twelve attributes must be present on the
        // element. The fields are assigned in order, so a missing later attribute leaves the
        // earlier ones already set when the exception escapes.
        bg1 = new String(atts.getValue("bg1"));
        tx1 = new String(atts.getValue("tx1"));
        bg2 = new String(atts.getValue("bg2"));
        tx2 = new String(atts.getValue("tx2"));
        accent1 = new String(atts.getValue("accent1"));
        accent2 = new String(atts.getValue("accent2"));
        accent3 = new String(atts.getValue("accent3"));
        accent4 = new String(atts.getValue("accent4"));
        accent5 = new String(atts.getValue("accent5"));
        accent6 = new String(atts.getValue("accent6"));
        hlink = new String(atts.getValue("hlink"));
        folHlink = new String(atts.getValue("folHlink"));
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // extLst is the only child name accepted. Any other child throws.
        if ("extLst".equals(localName)) {
            extLst = new CT_OfficeArtExtensionList();
            return extLst;
        }

        throw new RuntimeException("Element 'CT_ColorMapping' sholdn't have child element '" + localName + "'!");
    }
}

/*
 * Records one cell-3D element from the parsed XML. setAttributes reads the prstMaterial attribute.
 * getHandlerWithSetMember builds a child record for each of three known child names, stores it in
 * the matching public field and returns it. The two methods share only these public fields, and
 * code that reads them does so once the element's content has been handled.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Cell3D extends ElementRecord {

    public CT_Bevel bevel;
    public CT_LightRig lightRig;
    public CT_OfficeArtExtensionList extLst;
    //attributes
    public String prstMaterial = "plastic";

    public CT_Cell3D() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        // A missing attribute leaves prstMaterial at its initial "plastic", so the field is never
        // null after setAttributes.
        String pm = atts.getValue("prstMaterial");
        if (pm != null) {
            prstMaterial = new String(pm);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // Each branch creates a fresh record and overwrites the field. If a child name appears
        // twice, only the last occurrence stays reachable.
        if ("bevel".equals(localName)) {
            bevel = new CT_Bevel();
            return bevel;
        }

        if ("lightRig".equals(localName)) {
            lightRig = new CT_LightRig();
            return lightRig;
        }

        if ("extLst".equals(localName)) {
            extLst = new CT_OfficeArtExtensionList();
            return extLst;
        }

        // Any child name outside bevel, lightRig and extLst ends the call with an unchecked
        // RuntimeException that names the offending element.
        throw new RuntimeException("Element 'CT_Cell3D' sholdn't have child element '" + localName + "'!");
    }
}

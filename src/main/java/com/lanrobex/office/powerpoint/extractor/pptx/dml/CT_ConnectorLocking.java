/*
 * Holds ten lock flags for a connector, plus an optional extension list. Every flag starts false.
 * setAttributes changes a flag only when its attribute is present, using the same rule for all
 * ten. getHandlerWithSetMember accepts only extLst. The flags are independent, and none affects
 * another.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ConnectorLocking extends ElementRecord {

    public CT_OfficeArtExtensionList extLst;
    //attributes
    public boolean noGrp = false;
    /**
     * The flags are assigned only inside setAttributes. If that method is never called, all ten
     * stay false.
     */
    public boolean noSelect = false;
    public boolean noRot = false;
    public boolean noChangeAspect = false;
    public boolean noMove = false;
    public boolean noResize = false;
    public boolean noEditPoints = false;
    public boolean noAdjustHandles = false;
    public boolean noChangeArrowheads = false;
    public boolean noChangeShapeType = false;

    public CT_ConnectorLocking() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {

        // Each block leaves the default untouched when the attribute is absent. A present value
        // counts as true for "true" in any case, or for "1". For example, noGrp="1" gives true,
        // while noGrp="0" or noGrp="yes" gives false.
        String ng = atts.getValue("noGrp");
        if (ng != null) {
            noGrp = Boolean.parseBoolean(ng) || "1".equals(ng);
        }

        String ns = atts.getValue("noSelect");
        if (ns != null) {
            noSelect = Boolean.parseBoolean(ns) || "1".equals(ns);
        }

        String nr = atts.getValue("noRot");
        if (nr != null) {
            noRot = Boolean.parseBoolean(nr) || "1".equals(nr);
        }

        String nca = atts.getValue("noChangeAspect");
        if (nca != null) {
            noChangeAspect = Boolean.parseBoolean(nca) || "1".equals(nca);
        }

        String nm = atts.getValue("noMove");
        if (nm != null) {
            noMove = Boolean.parseBoolean(nm) || "1".equals(nm);
        }

        // The ten checks are independent, so an unusual value on one attribute leaves the others
        // as they are.
        String nres = atts.getValue("noResize");
        if (nres != null) {
            noResize = Boolean.parseBoolean(nres) || "1".equals(nres);
        }

        String nep = atts.getValue("noEditPoints");
        if (nep != null) {
            noEditPoints = Boolean.parseBoolean(nep) || "1".equals(nep);
        }

        String nah = atts.getValue("noAdjustHandles");
        if (nah != null) {
            noAdjustHandles = Boolean.parseBoolean(nah) || "1".equals(nah);
        }

        // nca2 is simply a second local name, used because nca already holds noChangeAspect. The
        // rule is the same as for the other flags.
        String nca2 = atts.getValue("noChangeArrowheads");
        if (nca2 != null) {
            noChangeArrowheads = Boolean.parseBoolean(nca2) || "1".equals(nca2);
        }

        String ncs = atts.getValue("noChangeShapeType");
        if (ncs != null) {
            noChangeShapeType = Boolean.parseBoolean(ncs) || "1".equals(ncs);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // Only the extension list is accepted as a child. Its record replaces any earlier one.
        if ("extLst".equals(localName)) {
            extLst = new CT_OfficeArtExtensionList();
            return extLst;
        }

        throw new RuntimeException("Element 'CT_ConnectorLocking' sholdn't have child element '" + localName + "'!");
    }
}

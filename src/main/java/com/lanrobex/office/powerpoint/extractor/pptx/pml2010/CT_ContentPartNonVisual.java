/*
 * Builds the non-visual part of a content-part element from its three child elements and reads no
 * attributes of its own. getHandlerWithSetMember maps each child name to a new record of the
 * matching type, stores it in its field and returns it as the handler for that child. Any child
 * name it does not know ends the parse with an unchecked exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml2010.CT_NonVisualInkContentPartProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_ApplicationNonVisualDrawingProps;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ContentPartNonVisual extends ElementRecord {
    // CT_ContentPartNonVisual non visual drawing properties
    // CT_ContentPartNonVisual.cNvPr
    public CT_NonVisualDrawingProps cNvPr;
    // CT_ContentPartNonVisual non visual ink content part properties
    // CT_ContentPartNonVisual.cNvContentPartPr
    public CT_NonVisualInkContentPartProperties cNvContentPartPr;
    // CT_ContentPartNonVisual application non visual drawing properties
    // CT_ContentPartNonVisual.nvPr
    public CT_ApplicationNonVisualDrawingProps nvPr;

    /* CONSTRUCTOR */
    public CT_ContentPartNonVisual() {
        super();
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        // Each branch needs both the local name and the 2010 namespace check to pass; a second
        // cNvPr, cNvContentPartPr or nvPr replaces the record created earlier, so only the last
        // one is kept.
        if ("cNvPr".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
            cNvPr = new CT_NonVisualDrawingProps();
            return cNvPr;
        }
        if ("cNvContentPartPr".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
            cNvContentPartPr = new CT_NonVisualInkContentPartProperties();
            return cNvContentPartPr;
        }
        if ("nvPr".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
            nvPr = new CT_ApplicationNonVisualDrawingProps();
            return nvPr;
        }
        // This also catches a known name whose namespace check fails.
        throw new RuntimeException("Element 'CT_ContentPartNonVisual' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        // Passes null as the namespace, so whether a child is accepted depends on how uriEqual
        // treats a null uri.
        return getHandlerWithSetMember(null, localName);
    }
}

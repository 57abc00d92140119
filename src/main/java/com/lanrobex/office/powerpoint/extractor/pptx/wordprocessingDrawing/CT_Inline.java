/*
 * Collects an inline drawing's four optional distance attributes and its child records.
 * setAttributes fills distT, distB, distL and distR as longs when they are present.
 * getHandlerWithSetMember creates a record for extent, effectExtent, docPr, cNvGraphicFramePr or
 * graphic, stores it in the field of the same name and returns it, so the caller fills it in
 * place. Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GraphicalObject;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualGraphicFrameProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_PositiveSize2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Inline extends ElementRecord {
    public long distT;
    public long distB;
    public long distL;
    public long distR;
    public CT_PositiveSize2D extent;
    public CT_EffectExtent effectExtent;
    public CT_NonVisualDrawingProps docPr;
    public CT_NonVisualGraphicFrameProperties cNvGraphicFramePr;
    public CT_GraphicalObject graphic;

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        String distTValue = attributes.getValue("", "distT");
        // An absent attribute leaves the field at its current value, 0 on a new record. A present
        // but non-numeric value throws NumberFormatException.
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
            // Each match replaces the field with a new, empty record, so if a child name repeats,
            // only the last occurrence is kept.
            if ("extent".equals(name)) {
                extent = new CT_PositiveSize2D();
                return extent;
            }
        }
        {
            if ("effectExtent".equals(name)) {
                effectExtent = new CT_EffectExtent();
                return effectExtent;
            }
        }
        {
            if ("docPr".equals(name)) {
                docPr = new CT_NonVisualDrawingProps();
                return docPr;
            }
        }
        {
            if ("cNvGraphicFramePr".equals(name)) {
                cNvGraphicFramePr = new CT_NonVisualGraphicFrameProperties();
                return cNvGraphicFramePr;
            }
        }
        if ("graphic".equals(name)) {
            graphic = new CT_GraphicalObject();
            return graphic;
        }
        // Reached only when no branch above matched; the message names the unexpected child.
        throw new RuntimeException("Element 'CT_Inline' sholdn't have child element '" + name + "'!");
    }

}

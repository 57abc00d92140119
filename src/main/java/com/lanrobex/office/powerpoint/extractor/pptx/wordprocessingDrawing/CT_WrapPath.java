/*
 * Holds a wrap polygon: the optional edited flag, one start point and an ordered list of lineTo
 * points. Each point is a CT_Point2D record returned for the caller to fill.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Point2D;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_WrapPath extends ElementRecord {
    public boolean edited;
    public CT_Point2D start;
    public List<CT_Point2D> lineTo;

    /**
     * The list is created up front so that getHandlerWithSetMember can append to it without a null
     * check.
     */
    public CT_WrapPath() {
        lineTo = new ArrayList<CT_Point2D>();
    }

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        String value = attributes.getValue("", "edited");
        if (value != null) {
            edited = Boolean.parseBoolean(value) || "1".equals(value);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        {
            if ("start".equals(name)) {
                start = new CT_Point2D();
                return start;
            }
        }
        // A repeated start element replaces the earlier one, but each lineTo appends a new point,
        // so the list keeps document order. For example, three lineTo elements give a list of size
        // 3.
        if ("lineTo".equals(name)) {
            CT_Point2D point = new CT_Point2D();
            lineTo.add(point);
            return point;
        }
        throw new RuntimeException("Element 'CT_WrapPath' sholdn't have child element '" + name + "'!");
    }

}

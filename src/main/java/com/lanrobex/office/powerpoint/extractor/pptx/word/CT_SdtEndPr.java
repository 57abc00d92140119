/*
 * Collects the run-property records found in a content control's end-properties element. Each rPr
 * child appends a new record, and any other child raises a RuntimeException. The element's
 * attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtEndPr extends ElementRecord {

    /**
     * Kept as a list, so repeated rPr children are all retained in order rather than the last one
     * replacing the others.
     */
    public List<CT_RPr> rPr = new ArrayList<CT_RPr>();

    @Override
    public void setAttributes(Attributes attrs) throws SAXException {

    }

    @Override
    public ElementRecord getHandlerWithSetMember(String tag) {
        // Case-sensitive match on the bare tag. A null tag falls to the exception because the
        // literal is the receiver of equals.
        if ("rPr".equals(tag)) {
            CT_RPr rPr = new CT_RPr();
            this.rPr.add(rPr);
            return rPr;
        } else {
            throw new RuntimeException("Element 'CT_SdtEndPr' sholdn't have child element '" + tag + "'!");
        }
    }
}

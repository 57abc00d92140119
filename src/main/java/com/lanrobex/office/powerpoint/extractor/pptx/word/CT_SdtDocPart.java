/*
 * Holds the three optional settings of a document-part content control, each of which has at most
 * one record. Each child is created when its tag arrives and returned for the caller to fill. The
 * element's attributes are ignored, and unknown tags raise a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtDocPart extends ElementRecord {

    /**
     * These fields stay null until their child is seen, and a repeated child overwrites the
     * earlier record.
     */
    public CT_String docPartGallery;
    public CT_String docPartCategory;
    public CT_OnOff docPartUnique;

    @Override
    public void setAttributes(Attributes attrs) throws SAXException {

    }

    /**
     * Exact, case-sensitive tag matching. Any other tag, or null, reaches the exception without
     * changing a field.
     */
    @Override
    public ElementRecord getHandlerWithSetMember(String tag) {
        if ("docPartGallery".equals(tag)) {
            this.docPartGallery = new CT_String();
            return docPartGallery;
        } else if ("docPartCategory".equals(tag)) {
            this.docPartCategory = new CT_String();
            return docPartCategory;
        } else if ("docPartUnique".equals(tag)) {
            this.docPartUnique = new CT_OnOff();
            return docPartUnique;
        } else {
            throw new RuntimeException("Element 'CT_SdtDocPart' sholdn't have child element '" + tag + "'!");
        }
    }
}

/*
 * Holds ruby formatting properties as single-valued fields, each filled when the matching child
 * element name reaches getHandlerWithSetMember, which creates the record, stores it and returns it
 * for the caller to fill. A field stays null when its child is absent. A repeated child replaces
 * the earlier record, so the last one wins. Unknown names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RubyPr extends ElementRecord {
    public CT_RubyAlign rubyAlign;
    /**
     * These three fields share CT_HpsMeasure and are distinguished only by which element name
     * created them.
     */
    public CT_HpsMeasure hps;
    public CT_HpsMeasure hpsRaise;
    public CT_HpsMeasure hpsBaseText;
    public CT_Lang lid;
    public CT_OnOff dirty;

    @Override
    public ElementRecord getHandlerWithSetMember(String str) {
        if ("rubyAlign".equals(str)) {
            rubyAlign = new CT_RubyAlign();
            return rubyAlign;
        }else if ("hps".equals(str)) {
            hps = new CT_HpsMeasure();
            return hps;
        }else if ("hpsRaise".equals(str)) {
            hpsRaise = new CT_HpsMeasure();
            return hpsRaise;
        }else if ("hpsBaseText".equals(str)) {
            hpsBaseText = new CT_HpsMeasure();
            return hpsBaseText;
        }else if ("lid".equals(str)) {
            lid = new CT_Lang();
            return lid;
        }else if ("dirty".equals(str)) {
            dirty = new CT_OnOff();
            return dirty;
        }else {
            throw new RuntimeException("Element 'CT_RubyPr' sholdn't have child element '" + str + "'!");
        }
    }

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
    }
}

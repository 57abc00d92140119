/*
 * Reads the val attribute of a cnfStyle element, a string of twelve '0'/'1' characters, packs it
 * into an int and passes it to the observer given at construction.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class CnfStyleHandler extends OOXMLFixedTagAttrOnlyHandler {

    /**
     * Receives the packed value: bit 11 holds the first character and bit 0 the last.
     */
    public static interface IDocxCnfStylebserver {
        void setCnfStyle(int cnfStyle);
    }

    protected WeakReference<IDocxCnfStylebserver> _observer;

    public CnfStyleHandler(IDocxCnfStylebserver observer) {
        super("cnfStyle");
        if(observer != null) {
            _observer = new WeakReference<IDocxCnfStylebserver>(observer);
        }
    }

    @Override
    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
        super.OnTagEnd(parser);
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);

        String value = getAttribute(Attributes, "val", parser);
        // A missing or empty val reports 0, while a val whose length is anything other than twelve
        // is dropped without calling the observer.
        if (value == null || value.length() == 0) {
            _observer.get().setCnfStyle(0);
            return;
        }

        if (value.length() != 12) {
            return;
        }

        // Each of the 12 characters is one bit, most significant first
        int res = 0;
        // Any character other than '1' counts as 0, so "100000000001" yields 2048 + 1 = 2049.
        for (int i = 0; i < 12; i++) {
            res <<= 1;
            if (value.charAt(i) == '1') {
                res |= 0x01;
            }
        }
        _observer.get().setCnfStyle(res);
    }
}

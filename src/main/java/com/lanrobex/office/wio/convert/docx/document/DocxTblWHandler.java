package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Turns a width element's "w" and "type" attributes into a WidthProperty and passes it to the
 * observer together with the tag name.
 */
public class DocxTblWHandler extends OOXMLFixedTagAttrOnlyHandler {

    public interface ITblWObserver {
        void SetTblWidth(WidthProperty p, String side);
    }

    protected WeakReference<ITblWObserver> _observer;

    public DocxTblWHandler(ITblWObserver observer, String tagName) {
        super(tagName);
        if (observer != null) {
            _observer = new WeakReference<ITblWObserver>(observer);
        }
    }

    // No fixed tag; the tag name is taken from each parsed tag
    public DocxTblWHandler(ITblWObserver observer) {
        super(null);

        if (observer != null) {
            _observer = new WeakReference<ITblWObserver>(observer);
        }
    }

    @Override
    public void StartParsingTag(String tagName, Attributes atts,
                                OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(tagName, atts, parser);

        // Attributes are looked up using the main namespace prefix. fixedTagName is reset from
        // each tag, which lets a single instance serve several side tags.
        String ns = parser.GetNameSpaceByID(-1).getPrefix();
        fixedTagName = StripTagName(tagName, parser);

        // When "w" is missing the width defaults to 0.
        int w = 0;
        {
            String wS = atts.getValue(ns + "w");
            if (wS != null) {
                w = (new OOXMLIntegerValue(wS)).GetValue();
            }
        }

        int wType = 0;
        {
            String typeS = atts.getValue(ns + "type");
            // Without "type" nothing is reported, even if "w" is present.
            if (typeS != null) {


                if (typeS.compareTo("auto") == 0) {
                    wType = 5;
                } else if (typeS.compareTo("dxa") == 0) {
                    // dxa widths are in twips
                    wType = 2;
                } else if (typeS.compareTo("nil") == 0) {
                    // nil keeps type 0 and the given width
                } else if (typeS.compareTo("pct") == 0) {
                    wType = 1;
                } else {
                    // Any type that is not recognised maps to type 3 and keeps the given width.
                    // For example, type "pct" with w "5000" gives WidthProperty(1, 5000), while
                    // "dxa" with w "720" gives (2, 720).
                    wType = 3;
                }

                WidthProperty p = new WidthProperty(wType, w);
                _observer.get().SetTblWidth(p, fixedTagName);
            }
        }

    }
}

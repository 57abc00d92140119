package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Turns a sym element into a symbol character (hex code in "char", font in "font") on the run consumer. A
 * symbol without a readable code inserts nothing.
 */
public class DocxSymbolHandler extends OOXMLFixedTagAttrOnlyHandler {

    protected WeakReference<IRunContentConsumer> _consumer;

    public DocxSymbolHandler(IRunContentConsumer consumer) {
        super("sym");
        _consumer = new WeakReference<IRunContentConsumer>(consumer);
    }

    @Override
    public void StartParsingTag(String name, Attributes attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, attributes, parser);
        String code = getAttribute(attributes, "char", parser);
        // Without a char attribute, or once the consumer has been collected, nothing is inserted.
        if (code == null || _consumer.get() == null) {
            return;
        }
        try {
            // char is read as hex: "F0E0" gives 61664. The font is passed as it is, even when
            // absent.
            _consumer.get().insertSymbol(getAttribute(attributes, "font", parser), Integer.parseInt(code, 16));
        } catch (NumberFormatException e) {
            // not a hex code: nothing to insert
        }
    }
}

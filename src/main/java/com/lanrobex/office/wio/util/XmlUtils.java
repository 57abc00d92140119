/*
 * Supplies SAX parsers through a replaceable factory; the built-in factory is namespace-aware and
 * asks the parser to turn off external general and parameter entities where those features are
 * supported.
 */
package com.lanrobex.office.wio.util;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class XmlUtils {
    public static interface CustomSAXParserFactory{
        public SAXParser newSAXParser() throws Exception;
    }

    private static final CustomSAXParserFactory DEFAULT_FACTORY = new CustomSAXParserFactory() {

        @Override
        public SAXParser newSAXParser() throws Exception {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
                // the parser does not support these features; keep its defaults
            }
            return factory.newSAXParser();
        }
    };

    /**
     * Null means the built-in factory is used, so setFactory(null) restores it.
     */
    private static CustomSAXParserFactory sFactory = null;

    public static SAXParser newSAXParser() throws Exception {
        // The factory field is read once per call, and each call creates a new parser.
        return (sFactory != null ? sFactory : DEFAULT_FACTORY).newSAXParser();
    }

    public static void setFactory(CustomSAXParserFactory factory) {
        sFactory = factory;
    }

}

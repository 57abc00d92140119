/*
 * On each "del" start tag, after the base handling, tells the observer through setDeleted. No
 * attribute is read.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

//indicates paragraph is deleted, delete paragraph mark

public class DocxDelHandler extends OOXMLFixedTagAttrOnlyHandler {

    /**
     * Stays null when the constructor gets a null observer, yet StartParsingTag dereferences it,
     * so an observer must be supplied.
     */
    protected WeakReference<IDelObserver> _observer;

    public interface IDelObserver {
        void setDeleted();
    }

    public DocxDelHandler(IDelObserver observer) {
        super("del");

        if (observer != null)
            _observer = new WeakReference<IDelObserver>(observer);

    }


    @Override
    public void StartParsingTag(String tag, Attributes attrs,
                                OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(tag, attrs, parser);

        _observer.get().setDeleted();

    }


}

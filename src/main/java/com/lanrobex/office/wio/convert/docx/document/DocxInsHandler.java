/*
 * On each "ins" start tag, after the base handling, calls setInsert on the observer. Attributes
 * are not read.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

//indicates paragraph is inserted, insert paragraph mark

public class DocxInsHandler extends OOXMLFixedTagAttrOnlyHandler {

    /**
     * Null if the constructor gets a null observer. StartParsingTag dereferences it unchecked, so
     * one must be passed.
     */
    protected WeakReference<IInsObserver> _observer;

    public interface IInsObserver {
        void setInsert();
    }

    public DocxInsHandler(IInsObserver observer) {
        super("ins");

        if (observer != null)
            _observer = new WeakReference<IInsObserver>(observer);

    }


    @Override
    public void StartParsingTag(String tag, Attributes attrs,
                                OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(tag, attrs, parser);

        _observer.get().setInsert();

    }


}

/*
 * Reads the type attribute of a tblLayout element and reports the table layout to an observer as
 * an IntProperty. "fixed" gives 1, and any other value, such as "autofit", gives 0.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxTblLayoutHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ITblLayoutObserver {
		void setTblLayout(IntProperty prop);
	}
	
	/**
	 * Only a weak reference is held. If the observer has already been collected, the element is
	 * still read but nothing is reported.
	 */
	protected WeakReference<ITblLayoutObserver> _observer;
	
	public DocxTblLayoutHandler(ITblLayoutObserver observer) {
		super("tblLayout");
		_observer = new WeakReference<ITblLayoutObserver>(observer);
	}
	
	@Override
	public void StartParsingTag(String uri, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attrs, parser);
	
		ITblLayoutObserver observer = _observer.get();
		if (observer != null) {
			String attribStr;
			int attribVal;

			attribStr = getAttribute(attrs, "type", parser);
			// 1 = fixed layout, 0 = autofit
			if (attribStr.compareTo("fixed") != 0) {
				attribVal = 0;
			} else {
				attribVal = 1;
			}
			observer.setTblLayout(IntProperty.create(attribVal));
		}
	}
}

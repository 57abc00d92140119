/*
 * Collects footnote children into the footnote list in arrival order. Each call for 'footnote'
 * appends a fresh CT_FtnEdn and returns it, any other name throws, and setAttributes reads
 * nothing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies the contents for all footnotes in the document.
 */
public class CT_Footnotes extends ElementRecord {

	public List<CT_FtnEdn> footnote = new ArrayList<CT_FtnEdn>();

	@Override
	public ElementRecord getHandlerWithSetMember(String ns) {
		if ("footnote".equals(ns)) {
			CT_FtnEdn m = new CT_FtnEdn();
			footnote.add(m);
			return m;
		}
		throw new RuntimeException("Element 'CT_Footnotes' sholdn't have child element '" + ns + "'!");
	}
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}


}

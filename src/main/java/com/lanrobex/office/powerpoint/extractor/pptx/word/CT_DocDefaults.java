/*
 * Holds the document-wide default run and paragraph property records. It takes no attributes and
 * creates a record when an rPrDefault or pPrDefault child appears.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocDefaults extends ElementRecord
{

	/**
	 * Both fields stay null until their child is seen, and a repeated child replaces the earlier
	 * record.
	 */
	public CT_RPrDefault	rPrDefault;
	public CT_PPrDefault	pPrDefault;

	@Override
	public void setAttributes(Attributes aAttr) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri) {
		if ("rPrDefault".equals(uri)) {
			CT_RPrDefault record = new CT_RPrDefault();
			rPrDefault = record;
			return record;
		}

		if ("pPrDefault".equals(uri)) {
			CT_PPrDefault record = new CT_PPrDefault();
			pPrDefault = record;
			return record;
		}

		throw new RuntimeException("Element 'CT_DocDefaults' sholdn't have child element '" + uri
						+ "'!");
	}

}

/*
 * Holds a string reference: the formula text in f, a cached copy of the referenced strings in
 * strCache, and extensions, each filled from the matching child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_StrRef extends ElementRecord {

	public stringType f;
	public CT_StrData strCache;
	public CT_ExtensionList extLst;
	
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// f uses the general string record from the xsd package rather than a chart-specific type.
		if("f".equals(localName)){
			f=new stringType();
			return f;
		}
		if("strCache".equals(localName)){
			strCache=new CT_StrData();
			return strCache;
		}
		if("extLst".equals(localName)){
			extLst=new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_StrRef' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

}

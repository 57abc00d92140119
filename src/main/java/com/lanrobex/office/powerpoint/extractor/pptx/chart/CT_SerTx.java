/*
 * Holds a series name either as a reference (strRef) or as an inline value (v), each filled from
 * its child element; attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SerTx extends ElementRecord {

	public CT_StrRef strRef;
	public ST_XstringType v;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("strRef".equals(localName)){
			strRef=new CT_StrRef();
			return strRef;
		}
		// The two children are accepted independently, so if both appear both fields are set and
		// neither clears the other.
		if("v".equals(localName)){
			v=new ST_XstringType();
			return v;
		}
		throw new RuntimeException("Element 'CT_SerTx' sholdn't have child element '"+localName+"'!");
	}

}

/*
 * Holds the data source of a series' category axis, with one field for each possible child form: a
 * multi-level string reference, a numeric reference or literal, or a string reference or literal.
 * Whichever child appears is created, stored and returned. The other fields stay null unless they
 * also appear.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AxDataSource extends ElementRecord {
	public CT_MultiLvlStrRef multiLvlStrRef;
	public CT_NumRef numRef;
	public CT_NumData numLit;
	public CT_StrRef strRef;
	public CT_StrData strLit;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("multiLvlStrRef".equals(localName)){
			multiLvlStrRef = new CT_MultiLvlStrRef();
			return multiLvlStrRef;
		}else if("numRef".equals(localName)){
			numRef = new CT_NumRef();
			return numRef;
		}else if("numLit".equals(localName)){
			numLit = new CT_NumData();
			return numLit;
		}else if("strRef".equals(localName)){
			strRef = new CT_StrRef();
			return strRef;
		}else if("strLit".equals(localName)){
			strLit = new CT_StrData();
			return strLit;
		}else{
			throw new RuntimeException("Element 'CT_AxDataSource' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes arg) throws SAXException {
		
	}

}

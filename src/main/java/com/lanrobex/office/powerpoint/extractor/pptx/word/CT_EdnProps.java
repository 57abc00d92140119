/*
 * Collects the four single-valued children of endnote properties: position, number format, start
 * number and restart rule. Each is a freshly created record, returned so it can be filled.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EdnProps extends ElementRecord {
	
	public CT_EdnPos pos;
	public CT_NumFmt numFmt;
	public CT_DecimalNumber numStart;
	public CT_NumRestart numRestart;
	
	public ElementRecord getHandlerWithSetMember(String name){
		if("pos".equals(name)){
			pos = new CT_EdnPos();
			return pos;
		}else if("numFmt".equals(name)){
			numFmt = new CT_NumFmt();
			return numFmt;
		}else if("numStart".equals(name)){
			numStart = new CT_DecimalNumber();
			return numStart;
		}else if("numRestart".equals(name)){
			numRestart = new CT_NumRestart();
			return numRestart;
		}
		// Any other child name, endnote included, is rejected with a RuntimeException that names
		// the element.
		throw new RuntimeException("Element 'CT_EdnProps' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
	}
	

}

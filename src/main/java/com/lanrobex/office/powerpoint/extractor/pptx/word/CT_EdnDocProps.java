/*
 * Builds the record tree for an endnote document-properties element: each recognized child name
 * gets a fresh record, which is stored in its field and returned to be filled. A repeated
 * single-valued child replaces the earlier record, so the last one wins.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EdnDocProps extends ElementRecord {
	
	public CT_EdnPos pos;
	public CT_NumFmt numFmt;
	public CT_DecimalNumber numStart;
	public CT_NumRestart numRestart;
	/**
	 * Starts empty and gains one entry per endnote child, in document order.
	 */
	public List<CT_FtnEdnSepRef> endnote=new ArrayList<CT_FtnEdnSepRef>();

	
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
		}else if("endnote".equals(name)){
			CT_FtnEdnSepRef newItem = new CT_FtnEdnSepRef();
			endnote.add(newItem);
			return newItem;
		}
		throw new RuntimeException("Element 'CT_EdnDocProps' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{

	}
	

}

/*
 * Gathers every endnote child of its element into a list, creating one record per child in
 * document order and returning it to be filled; any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Endnotes extends ElementRecord {
	
	public List<CT_FtnEdn> endnote = new ArrayList<CT_FtnEdn>();

	
	public ElementRecord getHandlerWithSetMember(String name){
		if("endnote".equals(name)){
			CT_FtnEdn newItem = new CT_FtnEdn();
			endnote.add(newItem);
			return newItem;
		}
		throw new RuntimeException("Element 'CT_Endnotes' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
	}
	

}

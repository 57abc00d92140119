/*
 * Reads one tab stop's position and alignment from attributes; the element has no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextTabStop extends ElementRecord {
	
	public int pos;
	public String algn; //ST_TextTabAlignType
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		
		String val;
		
		val = attr.getValue("pos");
		// When pos is absent it stays 0 and algn stays null, so a bare tab element gives a stop at
		// position zero with no alignment.
		if(null != val){
			pos = Integer.parseInt(val);
		}
		
		val = attr.getValue("algn");
		if(null != val){
			algn = new String(val);
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_TextTabStop' sholdn't have child element '"+
				localName +"'!");
	}

}

/*
 * Records the shape named by the val attribute as a string, falling back to "box" when the
 * attribute is missing; any child element raises an exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Shape extends ElementRecord {

	public String val = "box";
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tempString = attributes.getValue("", "val");
		// The value is copied into a new String but not checked against any list of shapes.
		if(tempString!=null){
			val=new String(tempString);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_Shape' sholdn't have child element '"+localName+"'!");
	}

}

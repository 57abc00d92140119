/*
 * Keeps the scatter style named by the element's val attribute as a plain string, defaulting to
 * "marker"; the element accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ScatterStyle extends ElementRecord {

	public String val = "marker";
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tempString = attributes.getValue("", "val");
		// An absent attribute leaves the default untouched, and no check limits the text to known
		// styles.
		if(tempString!=null){
			val=new String(tempString);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_ScatterStyle' sholdn't have child element '"+localName+"'!");
	}

}

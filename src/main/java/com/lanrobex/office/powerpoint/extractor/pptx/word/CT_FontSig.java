/*
 * Fills six byte-array fields from the required usb0 to usb3 and csb0 to csb1 attributes, and
 * accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FontSig extends ElementRecord {
	

	// each attribute is kept as the bytes of its text value
	public byte[] usb0;	
	public byte[] usb1;
	public byte[] usb2;
	public byte[] usb3;
	public byte[] csb0;
	public byte[] csb1;
	

	public ElementRecord getHandlerWithSetMember(String name){
		throw new RuntimeException("Element 'CT_FontSig' sholdn't have child element '"+name+"'!");
	}
		
	/**
	 * Reads the attributes in the fixed order below; when one is missing, new String(null) throws
	 * NullPointerException and the fields after it keep their previous values.
	 */
	public void setAttributes(Attributes attributes)  throws SAXException{
		// getBytes uses the platform default charset and encodes the characters of the value, not
		// a parsed number. Under an ASCII-compatible default, an eight-character value gives eight
		// bytes.
		usb0 = new String(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","usb0")).getBytes();
		usb1 = new String(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","usb1")).getBytes();
		usb2 = new String(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","usb2")).getBytes();
		usb3 = new String(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","usb3")).getBytes();
		csb0 = new String(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","csb0")).getBytes();
		csb1 = new String(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","csb1")).getBytes();
	}
	

}

/*
 * Record for an rsids element, holding one rsidRoot record plus a list of rsid records; it reads
 * no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocRsids extends ElementRecord {

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

	}

	// Sub Record Variables

	public CT_LongHexNumber rsidRoot;
	public List<CT_LongHexNumber> rsid = new ArrayList<CT_LongHexNumber>();

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 // rsidRoot is single-valued, so a second rsidRoot replaces the first. Each rsid child is
		 // appended instead, and duplicates are kept.
		 if ("rsidRoot".equals(currentQNameOnStack)) { 
			 rsidRoot = new CT_LongHexNumber(); 
			 return rsidRoot; 
			 } else if ("rsid".equals(currentQNameOnStack)) { CT_LongHexNumber entry
		 = new CT_LongHexNumber(); 
			 rsid.add(entry); 
			 return entry; 
			 } else {
			 throw new
		 RuntimeException("Element 'CT_DocRsids' sholdn't have child element '" +
		 currentQNameOnStack + "'!"); } }
	 
}

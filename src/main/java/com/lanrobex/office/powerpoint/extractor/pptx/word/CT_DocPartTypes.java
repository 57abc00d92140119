/*
 * Record for a types element: it reads an optional all attribute and gathers each type child, in
 * order, into a list.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocPartTypes extends ElementRecord {

	// Attribute Variables

	public String all;

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

		String allValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"all");

		// When all is missing the field stays null. Its text is stored as given, without being
		// checked against any set of values.
		if (allValue != null) {
			this.all = (new String(allValue));
		}
	}

	// Sub Record Variables

	public List<CT_DocPartType> type = new ArrayList<CT_DocPartType>();

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 if
		 ("type".equals(currentQNameOnStack)) { CT_DocPartType entry = new
		 CT_DocPartType(); 
			 // Every type child becomes a new entry, so duplicates sit side by side. Other names
			 // throw a RuntimeException.
			 type.add(entry); 
			 return entry; 
			 } else {
			 throw new
		 RuntimeException("Element 'CT_DocPartTypes' sholdn't have child element '"
		 + currentQNameOnStack + "'!"); 
	 } 
	 }

}

/*
 * Builds the property records of a doc part: each recognised child name creates a record, appends
 * it to the list for that name and returns it. All seven child kinds are kept as lists, so
 * repeated children accumulate instead of replacing one another. The element itself has no
 * attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocPartPr extends ElementRecord {

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

	}

	// Sub Record Variables

	public List<CT_DocPartName> name = new ArrayList<CT_DocPartName>();
	/**
	 * style and description both hold CT_String records; only the element name that fed them tells
	 * them apart.
	 */
	public List<CT_String> style = new ArrayList<CT_String>();
	public List<CT_DocPartCategory> category = new ArrayList<CT_DocPartCategory>();
	public List<CT_DocPartTypes> types = new ArrayList<CT_DocPartTypes>();
	public List<CT_DocPartBehaviors> behaviors = new ArrayList<CT_DocPartBehaviors>();
	public List<CT_String> description = new ArrayList<CT_String>();
	public List<CT_Guid> guid = new ArrayList<CT_Guid>();

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 // Names are compared in a fixed chain and the first equal string wins. Matching is on the
		 // exact string, with no prefix stripping.
		 if ("name".equals(currentQNameOnStack)) { CT_DocPartName entry = new
		 CT_DocPartName(); 
			 name.add(entry); 
			 return entry; 
			 } else 
				 if ("style".equals(currentQNameOnStack)) { CT_String entry = new
		  CT_String(); 
				 style.add(entry); 
				 return entry; 
		 } else if ("category".equals(currentQNameOnStack)) { CT_DocPartCategory entry = new
		 CT_DocPartCategory(); 
			 category.add(entry); 
			 return entry; 
		} else if("types".equals(currentQNameOnStack)) { CT_DocPartTypes entry = new
				 CT_DocPartTypes(); 
					 types.add(entry); 
				return entry; 
		 } else if ("behaviors".equals(currentQNameOnStack)) { CT_DocPartBehaviors entry = new
				 CT_DocPartBehaviors(); 
				 behaviors.add(entry); 
				 return entry; 
		 } else if("description".equals(currentQNameOnStack)) { CT_String entry = new
				 CT_String(); 
				 description.add(entry); 
				 return entry; 
		 } else if("guid".equals(currentQNameOnStack)) { CT_Guid entry = new
				 CT_Guid(); 
				 guid.add(entry); 
				 return entry; 
		}
			else {
			 // Any name outside the seven above ends parsing with an unchecked RuntimeException
			 // rather than a SAXException.
			 throw new
		 RuntimeException("Element 'CT_DocPartPr' sholdn't have child element '"
		 + currentQNameOnStack + "'!"); 
		 }
	 }

}

/*
 * Collects drawing children into two lists, one of anchor records and one of inline records, both
 * types taken from the wordprocessingDrawing package; no attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing.CT_Anchor;
import com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing.CT_Inline;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Drawing extends ElementRecord {

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

	}

	// Sub Record Variables

	public List<CT_Anchor> anchor = new ArrayList<CT_Anchor>();
	public List<CT_Inline> inline = new ArrayList<CT_Inline>();

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 // Anchor and inline entries go into separate lists, so their relative order in the XML is
		 // not kept. Each list keeps its own order.
		 if ("anchor".equals(currentQNameOnStack)) { CT_Anchor entry = new
		 CT_Anchor(); 
			 anchor.add(entry); 
			 return entry; 
			 } else if ("inline".equals(currentQNameOnStack)) { CT_Inline entry = new
		  CT_Inline(); 
				 inline.add(entry); 
				 return entry; 
		} else { 
			// Names other than anchor and inline throw a RuntimeException.
			throw new
		 RuntimeException("Element 'CT_Drawing' sholdn't have child element '" +
		 currentQNameOnStack + "'!"); }
		 }
	 
}

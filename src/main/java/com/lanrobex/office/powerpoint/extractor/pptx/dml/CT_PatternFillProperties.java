package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Preset name and the two colours stay null until their attribute or child is seen.
 */
public class CT_PatternFillProperties extends ElementRecord {
	
	public String prst;
	public CT_Color fgClr;
	public CT_Color bgClr;
	
	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {
		// prst stays null when the attribute is absent.
		String value_prst=attributeSet.getValue("prst");
		if (value_prst!=null) {
			prst = new String(value_prst);			
		}
	}

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		
		// A repeated fgClr or bgClr child replaces the earlier one.
		if ("fgClr".equals(name)) {
			fgClr = new CT_Color();
			return fgClr;
		} 
		if ("bgClr".equals(name)) {
			bgClr = new CT_Color();
			return bgClr;
		} 
		throw new RuntimeException("Element 'CT_PatternFillProperties' sholdn't have child element '"+name+"'!");
	}

}

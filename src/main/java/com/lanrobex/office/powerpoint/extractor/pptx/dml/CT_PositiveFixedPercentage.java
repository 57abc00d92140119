package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The integer val plus the colour transform kind given by the creator.
 */
public class CT_PositiveFixedPercentage  extends ElementRecord {
	// attributes
	public int val;	

	public ColorTransformEnum type;
	/**
	 * The type is fixed at construction, so one class serves several transform elements.
	 */
	public CT_PositiveFixedPercentage(ColorTransformEnum type){
		this.type = type;
	}

	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {


		// val is required: a missing or non-integer value throws NumberFormatException.
		val = Integer.parseInt(attributeSet.getValue("val"));
	}

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		
		throw new RuntimeException("Element 'CT_PositiveFixedPercentage' sholdn't have child element '"+name+"'!");
	}

}

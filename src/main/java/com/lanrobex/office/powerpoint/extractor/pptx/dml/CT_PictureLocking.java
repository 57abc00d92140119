/*
 * Holds the locking flags of a picture element. setAttributes sets each of eleven boolean
 * attributes only when it is present, so an absent attribute keeps its default of false.
 * getHandlerWithSetMember accepts one kind of child, extLst: it creates that record, stores it and
 * returns it for the parser to fill. Any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PictureLocking extends ElementRecord {
	public CT_OfficeArtExtensionList extLst;
	
	/**
	 * Every flag starts false. It becomes true only when its attribute appears with a true value.
	 */
	public boolean noGrp = false;
	public boolean noSelect = false;
	public boolean noRot = false;
	public boolean noChangeAspect = false;
	public boolean noMove = false;
	public boolean noResize = false;
	public boolean noEditPoints = false;
	public boolean noAdjustHandles = false;
	public boolean noChangeArrowheads = false;
	public boolean noChangeShapeType = false;
	public boolean noCrop = false;
	
	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {
		// getValue returns null for an absent attribute. The null check then leaves the default
		// untouched.
		String value_noGrp=attributeSet.getValue("noGrp");
		if (value_noGrp!=null) {
			// For example, noGrp="1" fails Boolean.parseBoolean but matches "1", giving true.
			// noGrp="TRUE" gives true, and noGrp="0" gives false. Each flag below uses the same
			// rule.
			noGrp = Boolean.parseBoolean(value_noGrp) || "1".equals(value_noGrp);
		}	
		
		String value_noSelect=attributeSet.getValue("noSelect");
		if (value_noSelect!=null) {
			noSelect = Boolean.parseBoolean(value_noSelect) || "1".equals(value_noSelect);
		}	
		
		String value_noRot=attributeSet.getValue("noRot");
		if (value_noRot!=null) {
			noRot = Boolean.parseBoolean(value_noRot) || "1".equals(value_noRot);
		}	
		
		String value_noChangeAspect=attributeSet.getValue("noChangeAspect");
		if (value_noChangeAspect!=null) {
			noChangeAspect = Boolean.parseBoolean(value_noChangeAspect) || "1".equals(value_noChangeAspect);
		}	
		
		String value_noMove=attributeSet.getValue("noMove");
		if (value_noMove!=null) {
			noMove = Boolean.parseBoolean(value_noMove) || "1".equals(value_noMove);
		}	
		
		String value_noResize=attributeSet.getValue("noResize");
		if (value_noResize!=null) {
			noResize = Boolean.parseBoolean(value_noResize) || "1".equals(value_noResize);
		}	
		
		String value_noEditPoints=attributeSet.getValue("noEditPoints");
		if (value_noEditPoints!=null) {
			noEditPoints = Boolean.parseBoolean(value_noEditPoints) || "1".equals(value_noEditPoints);
		}	
		
		String value_noAdjustHandles=attributeSet.getValue("noAdjustHandles");
		if (value_noAdjustHandles!=null) {
			noAdjustHandles = Boolean.parseBoolean(value_noAdjustHandles) || "1".equals(value_noAdjustHandles);
		}	
		
		String value_noChangeArrowheads=attributeSet.getValue("noChangeArrowheads");
		if (value_noChangeArrowheads!=null) {
			noChangeArrowheads = Boolean.parseBoolean(value_noChangeArrowheads) || "1".equals(value_noChangeArrowheads);
		}	
		
		String value_noChangeShapeType=attributeSet.getValue("noChangeShapeType");
		if (value_noChangeShapeType!=null) {
			noChangeShapeType = Boolean.parseBoolean(value_noChangeShapeType) || "1".equals(value_noChangeShapeType);
		}
		
		String value_noCrop=attributeSet.getValue("noCrop");
		if (value_noCrop!=null) {
			// noCrop follows the same pattern as the others. An unrecognised value such as "yes"
			// sets false rather than raising an error.
			noCrop = Boolean.parseBoolean(value_noCrop) || "1".equals(value_noCrop);
		}
	}

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		
		if ("extLst".equals(name)) {
			// If a second extLst child appears, it replaces the earlier record, so only the last
			// one is kept.
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		} 
		// Any child other than extLst aborts parsing with an unchecked exception.
		throw new RuntimeException("Element 'CT_PictureLocking' sholdn't have child element '"+name+"'!");
	}

}

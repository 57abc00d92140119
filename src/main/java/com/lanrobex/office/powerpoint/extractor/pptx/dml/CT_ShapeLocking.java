/*
 * Holds the locking flags of a shape-locking XML element. Each of eleven boolean attributes
 * becomes a field that stays false unless the attribute is present and reads as true. The only
 * accepted child, extLst, is stored in its own field. setAttributes fills the flags, and
 * getHandlerWithSetMember creates the extension-list record when that child is met and rejects
 * every other child name with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShapeLocking extends ElementRecord {

	/**
	 * Each flag starts at false, so an attribute left out of the element reads the same as one set
	 * to false.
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

	public boolean noTextEdit = false;

	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Every attribute follows one rule. A missing attribute leaves the field untouched. A
		// present one is true when Boolean.parseBoolean accepts it, ignoring case, or when it is
		// exactly "1". So "TRUE" and "1" give true, while "0", "false" or "yes" give false.
		String value = attributes.getValue("noGrp");
		if (value != null){
			this.noGrp = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("noSelect");
		if (value != null){
			this.noSelect = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("noRot");
		if (value != null){
			this.noRot = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("noChangeAspect");
		if (value != null){
			this.noChangeAspect = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("noMove");
		if (value != null){
			this.noMove = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("noResize");
		if (value != null){
			this.noResize = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("noEditPoints");
		if (value != null){
			this.noEditPoints = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("noAdjustHandles");
		if (value != null){
			this.noAdjustHandles = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("noChangeArrowheads");
		if (value != null){
			this.noChangeArrowheads = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("noChangeShapeType");
		if (value != null){
			this.noChangeShapeType = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("noTextEdit");
		if (value != null){
			this.noTextEdit = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// A second extLst child replaces the first record rather than merging with it.
		if ("extLst".equals(localName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_ShapeLocking' sholdn't have child element '" + localName + "'!");
	}

}

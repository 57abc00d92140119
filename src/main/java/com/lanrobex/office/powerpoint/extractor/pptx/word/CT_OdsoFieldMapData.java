/*
 * Record for one field-mapping entry of a mail-merge source. It reads no attributes and routes six
 * possible child names to matching single fields.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OdsoFieldMapData extends ElementRecord {
	public CT_MailMergeOdsoFMDFieldType type;
	public CT_String name;
	public CT_String mappedName;
	public CT_DecimalNumber column;
	public CT_Lang lid;
	public CT_OnOff dynamicAddress;

	public void setAttributes(Attributes atts) throws SAXException {
	}

	/**
	 * Every branch builds a new record, stores it and returns the stored instance, so changes made
	 * to the result are visible through the field. A repeated child replaces the earlier one, and
	 * an unlisted name throws RuntimeException.
	 */
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("type".equals(localName)) {
			this.type = new CT_MailMergeOdsoFMDFieldType();
			return this.type;
		}
		if ("name".equals(localName)) {
			this.name = new CT_String();
			return this.name;
		}
		if ("mappedName".equals(localName)) {
			this.mappedName = new CT_String();
			return this.mappedName;
		}
		if ("column".equals(localName)) {
			this.column = new CT_DecimalNumber();
			return this.column;
		}
		if ("lid".equals(localName)) {
			this.lid = new CT_Lang();
			return this.lid;
		}
		if ("dynamicAddress".equals(localName)) {
			this.dynamicAddress = new CT_OnOff();
			return this.dynamicAddress;
		}
		throw new RuntimeException(
				"Element 'CT_OdsoFieldMapData' sholdn't have child element '" + localName + "'!");
	}
}

/*
 * Holds up to three children of a row-level structured document tag: its properties, its end
 * properties and its row content. Each child name creates and stores a fresh record, and a
 * repeated name replaces the earlier one; attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtRow extends ElementRecord {
	@Override
	public void setAttributes(Attributes att) throws SAXException {}
	@Override
	public ElementRecord getHandlerWithSetMember(String memName) {
		if ("sdtPr".equals(memName)) {
			sdtPr = new CT_SdtPr();
			return sdtPr;
		}
		if ("sdtEndPr".equals(memName)) {
			sdtEndPr = new CT_SdtEndPr();
			return sdtEndPr;
		}
		if ("sdtContent".equals(memName)) {
			sdtContent = new CT_SdtContentRow();
			return sdtContent;
		}
		
		throw new RuntimeException("Element 'CT_SdtRow' sholdn't have child element '" + memName + "'!");
  }
	
	public CT_SdtPr sdtPr;
	public CT_SdtEndPr sdtEndPr;
	public CT_SdtContentRow sdtContent;
}

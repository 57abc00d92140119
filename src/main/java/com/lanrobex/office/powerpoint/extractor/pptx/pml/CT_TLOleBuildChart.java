/*
 * Holds the attributes of one OLE chart build element, read from SAX attributes. It accepts no
 * children, so any child name makes getHandlerWithSetMember throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLOleBuildChart extends ElementRecord {
	public boolean uiExpand = false;

	public String spid; // required attr

	public long grpId; // required attr

	public String bld = "allAtOnce"; // default value

	public boolean animBg = true; // default value

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		// no sub handlers
		throw new RuntimeException("Element \'CT_TLOleBuildChart\' sholdn't have child element \'" + member + "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// A missing spid yields null, and the String constructor then throws NullPointerException.
		// A missing or non-numeric grpId makes Long.parseLong throw NumberFormatException.
		spid = new String(attr.getValue("spid"));
		grpId = Long.parseLong(attr.getValue("grpId"));

		String uiExpandStr = attr.getValue("uiExpand");
		if (uiExpandStr != null) {
			// Both "true" in any case and "1" give true, and any other present value, such as "0",
			// sets false. An absent attribute keeps the field default.
			uiExpand = Boolean.parseBoolean(uiExpandStr) || "1".equals(uiExpandStr);
		}

		String bldStr = attr.getValue("bld");
		if (bldStr != null) {
			bld = new String(bldStr);
		}

		String animBgStr = attr.getValue("animBg");
		if (animBgStr != null) {
			animBg = Boolean.parseBoolean(animBgStr) || "1".equals(animBgStr);
		}
	}

}

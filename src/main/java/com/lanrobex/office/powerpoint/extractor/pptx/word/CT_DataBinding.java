/*
 * Keeps the three attributes of a data binding element as strings and accepts no children, so any
 * child element makes getHandlerWithSetMember throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DataBinding extends ElementRecord
{

	public String prefixMappings;

	public String xpath;

	public String storeItemID;

	@Override
	public void setAttributes(Attributes aAttr) throws SAXException {

		final String tmpStr = aAttr.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"prefixMappings");
		// prefixMappings is optional and stays null when absent.
		if (tmpStr != null) {
			prefixMappings = new String(tmpStr);
		}

		final String tmpStr1 = aAttr.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"xpath");
		// xpath and storeItemID are read without null checks, so a missing one makes the String
		// constructor throw NullPointerException.
		xpath = new String(tmpStr1);

		final String tmpStr2 = aAttr.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"storeItemID");
		storeItemID = new String(tmpStr2);

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri) {
		throw new RuntimeException("Element 'CT_DataBinding' sholdn't have child element '" + uri
						+ "'!");
	}

}

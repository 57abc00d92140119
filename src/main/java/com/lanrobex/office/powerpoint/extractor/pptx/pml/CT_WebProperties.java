/*
 * Reads a presentation's web-publishing settings from nine attributes, each starting from its
 * field initializer, plus an optional extension-list child. A boolean attribute is true for 1 or
 * any case of true and false for anything else. String attributes are stored as given, without
 * checks.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_WebProperties extends ElementRecord {

	/**
	 * A default holds only while its attribute is missing. resizeGraphics, organizeInFolders and
	 * useLongFilenames start true, so a present value such as 0 or false clears them.
	 */
	public boolean showAnimation = false;
	public boolean resizeGraphics = true;
	public boolean allowPng = false;
	public boolean relyOnVml = false;
	public boolean organizeInFolders = true;
	public boolean useLongFilenames = true;
	public String imgSz = "800x600";
	/**
	 * encoding has no default and stays null unless the attribute is given.
	 */
	public String encoding;
	public String clr = "whiteTextOnBlack";
	public CT_ExtensionList extLst;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String str = attrs.getValue("showAnimation");
		if (str != null)
		{
			showAnimation = Boolean.parseBoolean(str) || "1".equals(str);
		}
		str = attrs.getValue("resizeGraphics");
		if (str != null)
		{
			resizeGraphics = Boolean.parseBoolean(str) || "1".equals(str);
		}
		str = attrs.getValue("allowPng");
		if (str != null)
		{
			allowPng = Boolean.parseBoolean(str) || "1".equals(str);
		}
		str = attrs.getValue("relyOnVml");
		if (str != null)
		{
			relyOnVml = Boolean.parseBoolean(str) || "1".equals(str);
		}
		str = attrs.getValue("organizeInFolders");
		if (str != null)
		{
			organizeInFolders = Boolean.parseBoolean(str) || "1".equals(str);
		}
		str = attrs.getValue("useLongFilenames");
		if (str != null)
		{
			useLongFilenames = Boolean.parseBoolean(str) || "1".equals(str);
		}
		str = attrs.getValue("imgSz");
		if (str != null)
		{
			// The size is kept as raw text, such as 800x600, and is not split into numbers.
			imgSz = new String(str);
		}
		str = attrs.getValue("encoding");
		if (str != null)
		{
			encoding = new String(str);
		}
		str = attrs.getValue("clr");
		if (str != null)
		{
			clr = new String(str);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("extLst".equals(localName))
		{
			extLst = new CT_ExtensionList();
			return extLst;
		}
		else
		{
			throw new RuntimeException("Element 'CT_WebProperties' sholdn't have child element '"+localName+"'!");
		}
	}
}

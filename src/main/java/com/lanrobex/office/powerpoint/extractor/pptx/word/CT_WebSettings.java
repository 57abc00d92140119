/*
 * Records each web settings child in its own single field and rejects any other child name. There
 * are no lists: getHandlerWithSetMember creates a fresh record for a recognised child, stores it
 * in the matching field and returns it for the caller to fill. Children that never appear leave
 * their fields null, and the element's attributes are not read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_WebSettings extends ElementRecord 
{
	public CT_Frameset frameset;
	public CT_Divs divs;
	public CT_String encoding;
	/**
	 * Eight of the fields share CT_OnOff, so only the field, not the type, says which setting a
	 * record belongs to.
	 */
	public CT_OnOff optimizeForBrowser;
	public CT_OnOff relyOnVML;
	public CT_OnOff allowPNG;
	public CT_OnOff doNotRelyOnCSS;
	public CT_OnOff doNotSaveAsSingleFile;
	public CT_OnOff doNotOrganizeInFolder;
	public CT_OnOff doNotUseLongFileNames;
	public CT_DecimalNumber pixelsPerInch;
	public CT_TargetScreenSz targetScreenSz;
	public CT_OnOff saveSmartTagsAsXml;

	/**
	 * Names are matched exactly and case-sensitively. A child that appears twice replaces the
	 * earlier record, so only the last occurrence survives; for example, two encoding children
	 * leave encoding pointing at the second one.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri) 
	{
		if("frameset".equals(uri))
		{
			frameset = new CT_Frameset();
			return frameset;
		}
		else if("divs".equals(uri))
		{
			divs = new CT_Divs();
			return divs;
		}
		else if("encoding".equals(uri))
		{
			encoding = new CT_String();
			return encoding;
		}
		else if("optimizeForBrowser".equals(uri))
		{
			optimizeForBrowser = new CT_OnOff();
			return optimizeForBrowser;
		}
		else if("relyOnVML".equals(uri))
		{
			relyOnVML = new CT_OnOff();
			return relyOnVML;
		}
		else if("allowPNG".equals(uri))
		{
			allowPNG = new CT_OnOff();
			return allowPNG;
		}
		else if("doNotRelyOnCSS".equals(uri))
		{
			doNotRelyOnCSS = new CT_OnOff();
			return doNotRelyOnCSS;
		}
		else if("doNotSaveAsSingleFile".equals(uri))
		{
			doNotSaveAsSingleFile = new CT_OnOff();
			return doNotSaveAsSingleFile;
		}
		else if("doNotOrganizeInFolder".equals(uri))
		{
			doNotOrganizeInFolder = new CT_OnOff();
			return doNotOrganizeInFolder;
		}
		else if("doNotUseLongFileNames".equals(uri))
		{
			doNotUseLongFileNames = new CT_OnOff();
			return doNotUseLongFileNames;
		}
		else if("pixelsPerInch".equals(uri))
		{
			pixelsPerInch = new CT_DecimalNumber();
			return pixelsPerInch;
		}
		else if("targetScreenSz".equals(uri))
		{
			targetScreenSz = new CT_TargetScreenSz();
			return targetScreenSz;
		}
		else if("saveSmartTagsAsXml".equals(uri))
		{
			saveSmartTagsAsXml = new CT_OnOff();
			return saveSmartTagsAsXml;
		}
		throw new RuntimeException("Element 'CT_WebSettings' sholdn't have child element '" + uri + "'!");
	}

	/**
	 * The element's own attributes are not read.
	 */
	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
	}
}

/*
 * Builds the record for one style definition from SAX callbacks. setAttributes fills the four
 * string attributes type, styleId, default and customStyle, and leaves each null when it is
 * absent. getHandlerWithSetMember runs once per child element: it creates a fresh record of the
 * matching type, stores it in the field of that name and returns it, so the caller fills the very
 * object held here. Only tblStylePr children are collected in a list; every other child occupies a
 * single field. An unknown child name raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Style extends ElementRecord
{

	/**
	 * Child-element fields stay null until getHandlerWithSetMember sees that child.
	 */
	public CT_String aliases;
	public CT_OnOff autoRedefine;
	public CT_String basedOn;
	public CT_LongHexNumber rsid;
	public CT_OnOff qFormat;
	public CT_TrPr trPr;
	public CT_TcPr tcPr;
	public CT_OnOff hidden;
	public CT_TblPrBase tblPr;
	public String type;
		// ST_StyleType
	public String default2;
		// ST_OnOff
	public CT_PPr pPr;
	public CT_String link;
	public CT_String next;
	public CT_RPr rPr;
	public CT_OnOff semiHidden;
	public CT_String name;
	public String styleId;
		// ST_String
	public CT_OnOff personal;
	public CT_OnOff personalReply;
	public CT_OnOff personalCompose;
	public CT_OnOff unhideWhenUsed;
	public CT_OnOff locked;
	public String customStyle;
		// ST_OnOff
	public CT_DecimalNumber uiPriority;
	/**
	 * Holds one entry per tblStylePr child, in document order. It starts empty rather than null,
	 * so a style with none still yields an empty list.
	 */
	public List<CT_TblStylePr> tblStylePr = new ArrayList<CT_TblStylePr>();

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
		String strValue;
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
		if (strValue != null)
		{
			this.type = new String(strValue);
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "styleId");
		if (strValue != null)
		{
			this.styleId = new String(strValue);
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "default");
		if (strValue != null)
		{
			// The attribute is named default, which is a Java keyword, hence the field name
			// default2.
			this.default2 = new String(strValue);
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customStyle");
		if (strValue != null)
		{
			this.customStyle = new String(strValue);
		}
			
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		if ("name".equals(nodeName))
		{
			// Each single-valued child gets a new record; if the same element name appears twice,
			// the later record replaces the earlier one in its field.
			this.name = new CT_String();
			return this.name;
		}
		else	if ("aliases".equals(nodeName))
		{
			this.aliases = new CT_String();
			return this.aliases;
		}
		else	if ("basedOn".equals(nodeName))
		{
			this.basedOn = new CT_String();
			return this.basedOn;
		}
		else	if ("next".equals(nodeName))
		{
			this.next = new CT_String();
			return this.next;
		}
		else	if ("link".equals(nodeName))
		{
			this.link = new CT_String();
			return this.link;
		}
		else	if ("autoRedefine".equals(nodeName))
		{
			this.autoRedefine = new CT_OnOff();
			return this.autoRedefine;
		}
		else	if ("hidden".equals(nodeName))
		{
			this.hidden = new CT_OnOff();
			return this.hidden;
		}
		else	if ("uiPriority".equals(nodeName))
		{
			this.uiPriority = new CT_DecimalNumber();
			return this.uiPriority;
		}
		else	if ("semiHidden".equals(nodeName))
		{
			this.semiHidden = new CT_OnOff();
			return this.semiHidden;
		}
		else	if ("unhideWhenUsed".equals(nodeName))
		{
			this.unhideWhenUsed = new CT_OnOff();
			return this.unhideWhenUsed;
		}
		else	if ("qFormat".equals(nodeName))
		{
			this.qFormat = new CT_OnOff();
			return this.qFormat;
		}
		else	if ("locked".equals(nodeName))
		{
			this.locked = new CT_OnOff();
			return this.locked;
		}
		else	if ("personal".equals(nodeName))
		{
			this.personal = new CT_OnOff();
			return this.personal;
		}
		else	if ("personalCompose".equals(nodeName))
		{
			this.personalCompose = new CT_OnOff();
			return this.personalCompose;
		}
		else	if ("personalReply".equals(nodeName))
		{
			this.personalReply = new CT_OnOff();
			return this.personalReply;
		}
		else	if ("rsid".equals(nodeName))
		{
			this.rsid = new CT_LongHexNumber();
			return this.rsid;
		}
		else	if ("pPr".equals(nodeName))
		{
			this.pPr = new CT_PPr();
			return this.pPr;
		}
		else	if ("rPr".equals(nodeName))
		{
			this.rPr = new CT_RPr();
			return this.rPr;
		}
		else	if ("tblPr".equals(nodeName))
		{
			this.tblPr = new CT_TblPrBase();
			return this.tblPr;
		}
		else	if ("trPr".equals(nodeName))
		{
			this.trPr = new CT_TrPr();
			return this.trPr;
		}
		else	if ("tcPr".equals(nodeName))
		{
			this.tcPr = new CT_TcPr();
			return this.tcPr;
		}
		else	if ("tblStylePr".equals(nodeName))
		{
			// Unlike the other branches, tblStylePr appends, so repeated children are all kept.
			CT_TblStylePr newTblStylePr = new CT_TblStylePr();
			tblStylePr.add(newTblStylePr);
			return newTblStylePr;
		}
		// This is reached only when no name above matches. Names are compared exactly and
		// case-sensitively, so a prefixed name such as "w:name" also lands here.
		throw new RuntimeException("Element 'CT_Style' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}

/*
 * Holds the parsed content of a line-properties element: setAttributes copies the width and three
 * string attributes, and getHandlerWithSetMember creates a record for each recognised child
 * element, stores it in the matching field and returns it. Fields for children that never appear
 * stay null, and a child that appears twice keeps only the record made last.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LineProperties
	extends ElementRecord
{
	public String cap;

	public String cmpd;

	public String algn;

	/**
	 * Stays 0 when the w attribute is absent; text that is not a decimal int makes
	 * Integer.parseInt throw NumberFormatException out of setAttributes.
	 */
	public int w;

	public CT_LineJoinRound round;

	public CT_LineJoinBevel bevel;

	public CT_LineJoinMiterProperties miter;

	public CT_SolidColorFillProperties solidFill;

	public CT_PatternFillProperties pattFill;

	public CT_DashStopList custDash;

	public CT_LineEndProperties headEnd;

	public CT_NoFillProperties noFill;

	public CT_PresetLineDashProperties prstDash;

	public CT_GradientFillProperties gradFill;

	public CT_LineEndProperties tailEnd;

	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
		String str_w = attrs.getValue("w");
		if (str_w != null)
		{
			w = Integer.parseInt(str_w);
		}
		String str_cap = attrs.getValue("cap");
		if (str_cap != null)
		{
			cap = new String(str_cap);
		}
		String str_cmpd = attrs.getValue("cmpd");
		if (str_cmpd != null)
		{
			cmpd = new String(str_cmpd);
		}
		String str_algn = attrs.getValue("algn");
		if (str_algn != null)
		{
			algn = new String(str_algn);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		// The fill children are checked separately, so nothing stops more than one of noFill,
		// solidFill, gradFill and pattFill from being set on the same record.
		if ("noFill".equals(localName))
		{
			noFill = new CT_NoFillProperties();
			return noFill;
		}
		else if ("solidFill".equals(localName))
		{
			solidFill = new CT_SolidColorFillProperties();
			return solidFill;
		}
		else if ("gradFill".equals(localName))
		{
			gradFill = new CT_GradientFillProperties();
			return gradFill;
		}
		else if ("pattFill".equals(localName))
		{
			pattFill = new CT_PatternFillProperties();
			return pattFill;
		}
		else if ("prstDash".equals(localName))
		{
			prstDash = new CT_PresetLineDashProperties();
			return prstDash;
		}
		else if ("custDash".equals(localName))
		{
			custDash = new CT_DashStopList();
			return custDash;
		}
		else if ("round".equals(localName))
		{
			round = new CT_LineJoinRound();
			return round;
		}
		else if ("bevel".equals(localName))
		{
			bevel = new CT_LineJoinBevel();
			return bevel;
		}
		else if ("miter".equals(localName))
		{
			miter = new CT_LineJoinMiterProperties();
			return miter;
		}
		else if ("headEnd".equals(localName))
		{
			headEnd = new CT_LineEndProperties();
			return headEnd;
		}
		else if ("tailEnd".equals(localName))
		{
			tailEnd = new CT_LineEndProperties();
			return tailEnd;
		}
		else if ("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
		{
			// Any name not matched above aborts parsing with an unchecked exception rather than
			// being skipped.
			throw new RuntimeException("Element 'CT_LineProperties' sholdn't have child element '" + localName + "'!");
		}
	}
}

/*
 * Holds an ordered list of child elements, including CT_DLbl children, and serializes them inside
 * one DrawingML chart-namespace element, with each child writing itself under its own tag name.
 * isValidateMember is the type filter for candidates, and appendMember does not consult it.
 * Exceptions while writing are printed to standard error and not rethrown, so the caller's
 * serialization goes on.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DLbls extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	
	public void appendMember(OfficeElement e)
	{
		members.add(e);
	}

	/**
	 * Accepts an instance of any listed type or subclass, for example a CT_DLbl or a
	 * CT_ChartLines. The order and count of children are not checked, so the same list may hold
	 * several CT_DLbl entries.
	 */
	public boolean isValidateMember(OfficeElement e)
	{
		if(CT_DLbl.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_NumFmt.class.isInstance(e))
		{
			return true;
		}
		if(CT_ShapeProperties.class.isInstance(e))
		{
			return true;
		}
		if(CT_TextBody.class.isInstance(e))
		{
			return true;
		}
		if(CT_DLblPos.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(stringType.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_ChartLines.class.isInstance(e))
		{
			return true;
		}
		if(CT_ExtensionList.class.isInstance(e))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String elementName)
	{
		try{
			CT_DLbls element = (CT_DLbls)e;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
			Iterator<OfficeElement> itMembers = element.getMembers();
			while(itMembers.hasNext())
			{
				OfficeElement member = (OfficeElement)itMembers.next();
				// A null entry in members throws NullPointerException here; it is caught below,
				// and neither the remaining children nor the end tag are written.
				member.serialize(member, s, member.getTagName());
			}
	
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		}catch(Exception ex){
			System.err.println("CT_DLbls");
			System.err.println(ex);
		}
	}

}

/*
 * Keeps an ordered list of child elements and serializes it as one element in the DrawingML chart
 * namespace, with each child written by its own serialize under its own tag name. The membership
 * rules live in isValidateMember, which appendMember does not call, so callers that need them must
 * check first.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Chart extends OfficeElement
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
	 * Accepts e if it is an instance of any listed class or of a subclass, so a CT_PlotArea or a
	 * CT_Legend passes. A null or any unlisted OfficeElement returns false.
	 */
	public boolean isValidateMember(OfficeElement e)
	{
		if(CT_Title.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_PivotFmts.class.isInstance(e))
		{
			return true;
		}
		if(CT_View3D.class.isInstance(e))
		{
			return true;
		}
		if(CT_Surface.class.isInstance(e))
		{
			return true;
		}
		if(CT_Surface.class.isInstance(e))
		{
			return true;
		}
		if(CT_Surface.class.isInstance(e))
		{
			return true;
		}
		if(CT_PlotArea.class.isInstance(e))
		{
			return true;
		}
		if(CT_Legend.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_DispBlanksAs.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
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
			CT_Chart element = (CT_Chart)e;

			// The start tag is written before the children so that they nest inside it; a failure
			// at any point is printed to standard error and not rethrown.
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
			Iterator<OfficeElement> itMembers = element.getMembers();
			while(itMembers.hasNext())
			{
				OfficeElement member = (OfficeElement)itMembers.next();
				member.serialize(member, s, member.getTagName());
			}
	
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		}catch(Exception ex){
			System.err.println("CT_Chart");
			System.err.println(ex);
		}
	}

}

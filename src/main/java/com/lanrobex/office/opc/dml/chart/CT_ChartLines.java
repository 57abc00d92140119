/*
 * Wraps a list of child elements and serializes them inside one chart-namespace element. Only
 * CT_ShapeProperties instances pass isValidateMember, but appendMember stores whatever it is
 * given.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ChartLines extends OfficeElement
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
	 * Makes a single type check: a CT_ShapeProperties or a subclass returns true, and null or any
	 * other type returns false.
	 */
	public boolean isValidateMember(OfficeElement e)
	{
		if(CT_ShapeProperties.class.isInstance(e))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String elementName)
	{
		try{
			CT_ChartLines element = (CT_ChartLines)e;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
			Iterator<OfficeElement> itMembers = element.getMembers();
			while(itMembers.hasNext())
			{
				OfficeElement member = (OfficeElement)itMembers.next();
				// Each child is passed as both the receiver and the argument, so the cast in the
				// child's own serialize matches its own class.
				member.serialize(member, s, member.getTagName());
			}
	
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		}catch(Exception ex){
			System.err.println("CT_ChartLines");
			System.err.println(ex);
		}
	}

}

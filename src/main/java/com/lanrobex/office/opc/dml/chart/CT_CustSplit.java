/*
 * Holds an ordered list of child elements and writes them inside one chart-namespace element;
 * isValidateMember admits only CT_UnsignedInt instances. Exceptions in serialize are printed and
 * not rethrown.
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
public class CT_CustSplit extends OfficeElement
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
	 * Returns true only for a CT_UnsignedInt or a subclass; a null e gives false because
	 * Class.isInstance(null) is false.
	 */
	public boolean isValidateMember(OfficeElement e)
	{
		if(CT_UnsignedInt.class.isInstance(e))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String elementName)
	{
		try{
			// The cast expects e to be a CT_CustSplit; any other element throws ClassCastException
			// before anything is written.
			CT_CustSplit element = (CT_CustSplit)e;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
			Iterator<OfficeElement> itMembers = element.getMembers();
			while(itMembers.hasNext())
			{
				OfficeElement member = (OfficeElement)itMembers.next();
				member.serialize(member, s, member.getTagName());
			}
	
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		}catch(Exception ex){
			System.err.println("CT_CustSplit");
			System.err.println(ex);
		}
	}

}

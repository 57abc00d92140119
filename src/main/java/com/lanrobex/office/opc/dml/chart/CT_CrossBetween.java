/*
 * Serializes a chart-namespace element that carries a single val attribute, followed by any
 * appended children. isValidateMember returns false for every input, so no element passes that
 * check, although appendMember still stores any element.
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
public class CT_CrossBetween extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Written verbatim as the val attribute, so it must be set before serialize; a null makes
	 * toString throw NullPointerException, which serialize prints and does not rethrow.
	 */
	@Nonnull
	public String val;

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

	public boolean isValidateMember(OfficeElement e)
	{
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String elementName)
	{
		try{
			CT_CrossBetween element = (CT_CrossBetween)e;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
			s.attribute("", "val", element.val.toString());
			Iterator<OfficeElement> itMembers = element.getMembers();
			while(itMembers.hasNext())
			{
				OfficeElement member = (OfficeElement)itMembers.next();
				member.serialize(member, s, member.getTagName());
			}
	
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		}catch(Exception ex){
			System.err.println("CT_CrossBetween");
			System.err.println(ex);
		}
	}

}

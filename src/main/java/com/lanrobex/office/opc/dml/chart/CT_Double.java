/*
 * Wraps a single Double that is written as the val attribute of one chart-namespace element,
 * followed by any appended children. The value has to be set before serialize is called.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Double Value
 *
 */
@NotThreadSafe
public class CT_Double extends OfficeElement 
{
	private static final long serialVersionUID = -1L;
	/**
	 * Has no initializer, so it is null until set; serialize then fails at toString and only logs.
	 */
	@Nonnull
	public Double val;

	/**
	 * Child elements, serialized in insertion order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() 
	{
		return members.iterator();
	}

	public void appendMember(OfficeElement item) 
	{
		this.members.add(item);
	}

	public boolean isValidateMember(OfficeElement item) 
	{
		Class<?> memberClass = item.getClass();
		return false;
	}

	/**
	 * Marshal this object to xml.
	 */
	@Override
	public void serialize(OfficeElement parent,XmlSerializer s,String nodeName){
	try
	{
		CT_Double self = (CT_Double)parent;
		s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
	    // Double.toString formats the value, for example 2.5 as "2.5" and 10000000.0 as "1.0E7".
	    s.attribute("","val",self.val.toString());
	    
	    for (Iterator<OfficeElement> it = self.getMembers();it.hasNext();)
	    {
	    	OfficeElement member = it.next();
	        member.serialize(member,s, member.getTagName());

	    }
	    s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
	}
	catch(Exception e)
	{
          System.err.println("CT_Double");
          System.err.println(e);
	}
	}
}

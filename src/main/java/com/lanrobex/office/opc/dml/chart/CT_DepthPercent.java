/*
 * Represents a 3-D depth percent element whose value travels in a single val attribute. It is
 * written, together with any appended children, as one chart-namespace element. serialize opens
 * the tag, adds val unqualified, lets each child write itself, then closes the tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 3-D Depth Percent
 *
 */
@NotThreadSafe
public class CT_DepthPercent extends OfficeElement 
{
	private static final long serialVersionUID = -1L;
	/**
	 * Starts as the formatter's result for the literal "100%". serialize writes it with toString,
	 * so setting it to null makes serialize fail and log instead of writing the attribute.
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("100%");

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
		// Always returns false, so no child type is accepted; a null item throws
		// NullPointerException here.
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
		CT_DepthPercent self = (CT_DepthPercent)parent;
		s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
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
          System.err.println("CT_DepthPercent");
          System.err.println(e);
	}
	}
}

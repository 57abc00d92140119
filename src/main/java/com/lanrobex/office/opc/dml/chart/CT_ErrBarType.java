/*
 * Stores an error bar type as a string written in the val attribute of one chart-namespace
 * element, with any appended children placed inside it. serialize writes the start tag, the
 * attribute, each child in insertion order and the end tag.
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
 * Error Bar Type
 *
 */
@NotThreadSafe
public class CT_ErrBarType extends OfficeElement 
{
	private static final long serialVersionUID = -1L;
	/**
	 * Defaults through the formatter from "both" and is written as the val attribute; a null value
	 * makes serialize fail at toString and log.
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("both");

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
		// Always false regardless of type; a null item throws NullPointerException at getClass.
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
		CT_ErrBarType self = (CT_ErrBarType)parent;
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
          System.err.println("CT_ErrBarType");
          System.err.println(e);
	}
	}
}

/*
 * Carries the setting for how a chart shows blank cells as a val attribute on one chart-namespace
 * element. Any children appended are written after that attribute. serialize emits start tag,
 * attribute, children and end tag in that order.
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
 * How To Display Blanks
 *
 */
@NotThreadSafe
public class CT_DispBlanksAs extends OfficeElement 
{
	private static final long serialVersionUID = -1L;
	/**
	 * Defaults through the formatter from "zero" and is emitted verbatim as the val attribute; no
	 * check limits it to particular words.
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("zero");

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
		CT_DispBlanksAs self = (CT_DispBlanksAs)parent;
		s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
	    // The empty namespace string makes val an unqualified attribute. It has to be written
	    // right after startTag and before any child, since the pull serializer does not allow
	    // attributes once content has started.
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
          System.err.println("CT_DispBlanksAs");
          System.err.println(e);
	}
	}
}

/*
 * Models a layout mode element with a single val attribute, which defaults to the string "factor",
 * and a list of children. serialize writes the start tag in the chart namespace, then the
 * unqualified val attribute, then the children in insertion order, then the end tag.
 * isValidateMember rejects every member.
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

@NotThreadSafe
public class CT_LayoutMode extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	
	public CT_LayoutMode()
	{
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}
	
	public void appendMember(OfficeElement member)
	{
		this.members.add(member);
	}
	
	public boolean isValidateMember(OfficeElement member)
	{
		Class element = member.getClass();
		return false;
	}
	
	/**
	 * val is written exactly as assigned, with no check against a list of allowed values; it must
	 * not be null when serialize runs.
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("factor");

	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			CT_LayoutMode element = (CT_LayoutMode) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	        //write attribute
	        //compute the namespace
	        String namespace1="";
	  
	        //compute output
	        String outputval = element.val.toString();
	        _serializer.attribute(namespace1, "val", outputval);
	      
			Iterator<OfficeElement> iter = element.getMembers();
			while (iter.hasNext())
			{
				OfficeElement item=iter.next();
				item.serialize(item, _serializer, item.getTagName());
			}
			_serializer.endTag(namespace, _nodeName);
		}
		catch (Exception e)
		{
			// Any exception, including the one a null val causes, is printed and swallowed, and
			// the end tag is then not written.
			System.err.println("CT_LayoutMode");
			System.err.println(e);
		}
	}
	
}

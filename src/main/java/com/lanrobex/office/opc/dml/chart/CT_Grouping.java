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
public class CT_Grouping extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * Members start empty, so by default only val is written.
	 */
	public CT_Grouping()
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
	
	/**
	 * This always returns false for any member.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class element = member.getClass();
		return false;
	}
	
	/**
	 * 类型：ST_Grouping
	 * 含义：This simple type specifies how to group data within the plot area.
	 * 详细信息：This element contains all of the possible groupings of series in a chart. The given grouping describes how the plot series within a plot are grouped together. Grouping can be done in one of two ways: stacked (meaning that values for a given category (e.g. 3 series with values of 1,2,3 for category jan) are stacked on top of one another) or percentage stacked (meaning that values for a given category are stacked on top of one another and then scaled to 100%).
	 * ValueList:	
		percentStacked	The individual series are stacked on top of one another and then scaled so that each category has a total size of 100%.
		stacked	The individual series are stacked, one after each other.
		standard	The individual series are not stacked, but are rendered in parallel to one another along each axis.
		annotations: Attribute val
	 * status: Use
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("standard");

	/**
	 * Writes the start tag, the val attribute, the children in append order, then the end tag.
	 * Exceptions are printed only.
	 */
	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			CT_Grouping element = (CT_Grouping) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	        //write attribute
	        //compute the namespace
	        String namespace1="";
	  
	        //compute output
	        String outputval = element.val.toString();
	        // val defaults to "standard". The documented choices are percentStacked, stacked and
	        // standard, but no check enforces them, so any string assigned is written unchanged. A
	        // null val throws at the toString above, leaving the start tag open.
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
			System.err.println("CT_Grouping");
			System.err.println(e);
		}
	}
	
}

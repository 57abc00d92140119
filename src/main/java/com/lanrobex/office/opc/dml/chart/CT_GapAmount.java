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
public class CT_GapAmount extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * Members start empty, so only val is written unless children are appended.
	 */
	public CT_GapAmount()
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
	 * 类型：ST_GapAmount
	 * 含义：This simple type defines a gap amount using an unsigned short to
	 * express the gap spacing in percent.
	 * 详细信息：This element contains the all the possible amount of space, expresses as a percentage in both horizontal and vertical planes between the categories. Specifically, the value represents the amount of space between the categories on a per category basis, based on the width of each individual bar/column.
	 * annotations: Attribute val
	 * status: Use
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("150%");

	/**
	 * Order is start tag, val attribute, children, end tag. Any exception is printed and
	 * rethrown unchecked.
	 */
	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			CT_GapAmount element = (CT_GapAmount) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	        //write attribute
	        //compute the namespace
	        String namespace1="";
	  
	        //compute output
	        if (element.val != null)
	        {
	        String outputval = element.val.toString();
	        // val is a String that defaults to "150%", and it is written verbatim, percent sign
	        // included. Nothing parses or bounds it, so whatever text is assigned is emitted. A
	        // null val is omitted, leaving the schema default.
	        _serializer.attribute(namespace1, "val", outputval);
	        }
	      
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
			System.err.println("CT_GapAmount");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}

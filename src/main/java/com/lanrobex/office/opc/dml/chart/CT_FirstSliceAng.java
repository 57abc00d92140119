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
public class CT_FirstSliceAng extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * Members start empty, so the element normally carries only val.
	 */
	public CT_FirstSliceAng()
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
	 * 类型：ST_FirstSliceAng
	 * 含义：This simple type expresses a degree value between zero and 360.
	 * 详细信息：The presentation of some chart types (such as pie charts) are susceptible to different angular arrangements which requires a slight modification in the data representation based on the angle of the chart first slice.This element contains a series of tokens that specify the angle value to use for modifying the initial slice in the chart.
	 * annotations: Attribute val
	 * status: Use
	 */
	@Nullable
	public Integer val = ITypeFormatter.IntegerFormatter.valueOf("0");

	/**
	 * Writes the start tag, the val attribute, the children, and the end tag. Exceptions are
	 * printed, not rethrown.
	 */
	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			CT_FirstSliceAng element = (CT_FirstSliceAng) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	        //write attribute
	        //compute the namespace
	        String namespace1="";
	  
	        //compute output
	        String outputval = element.val.toString();
	        // val defaults to 0 and is written through Integer.toString, so 0 becomes "0". No
	        // range check is made here, so a value outside 0–360 is written as is. A null val
	        // makes toString throw.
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
			System.err.println("CT_FirstSliceAng");
			System.err.println(e);
		}
	}
	
}

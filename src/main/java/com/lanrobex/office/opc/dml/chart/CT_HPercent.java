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
public class CT_HPercent extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * Members start empty, so only val is written by default.
	 */
	public CT_HPercent()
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
	 * 类型：ST_HPercent
	 * 含义：This simple type specifies the height percentage value.
	 * 详细信息：This element specifies the height of the 3D chart, expressed as a percentage of the minimum and maximum heights of the 3D chart. The minimum and maximum heights are defined by the maximum and minimum heights of all the series in the chart.
	 * annotations: attribute val
	 * status: Use
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("100%");

	/**
	 * Order is start tag, val attribute, children, end tag. Exceptions are printed and
	 * rethrown.
	 */
	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			CT_HPercent element = (CT_HPercent) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	        //write attribute
	        //compute the namespace
	        String namespace1="";
	  
	        //compute output
	        String outputval = element.val == null ? null : element.val.toString();
	        // val defaults to "100%" and is written verbatim, percent sign included. No parsing or
	        // range check is made. If val is null, the attribute is omitted.
	        if (outputval != null)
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
			System.err.println("CT_HPercent");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}

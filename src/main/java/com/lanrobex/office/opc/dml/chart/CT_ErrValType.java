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
 * Error Bar Value Type
 */
@NotThreadSafe
public class CT_ErrValType extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * Members start empty. An element with no children writes only its val attribute.
	 */
	public CT_ErrValType()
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
	 * This always returns false for any member; appendMember adds without checking it.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class element = member.getClass();
		return false;
	}
	
	/**
	 * 类型：ST_ErrValType
	 * 含义：The attribute specifies the magnitude of the error bar effect applied to the parent series
	 * 详细信息：This element contains a series of tokens that specify the value to use for error bars for the parent series. The value represents a modification applied to a data point that can be encapsulated by error bars. That is, given a certain data point, the value specified by the errValType often denotes a plus or minus range for the error bars displayed in conjunction with the data point.
	 * ValueList:	
	 * cust	In this case, error bar values are taken from a custom pair of ranges in the active spreadsheet.
	 * fixedVal	Fixed Value Error Bars
	 * percentage	Percentage Error Bars
	 * stdDev	Standard Deviation Error Bars
	 * stdErr	Standard Error Bars
	 * annotations: attribute val
	 * status: Use
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("fixedVal");

	/**
	 * Order is start tag, val attribute, children in append order, end tag. Exceptions are
	 * printed, not rethrown, so a failure leaves the writer mid-element.
	 */
	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			CT_ErrValType element = (CT_ErrValType) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	        //write attribute
	        //compute the namespace
	        String namespace1="";
	  
	        //compute output
	        String outputval = element.val.toString();
	        // val defaults to "fixedVal", but it is public and nullable. Setting it to null makes
	        // the preceding toString throw, and that exception is only printed.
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
			System.err.println("CT_ErrValType");
			System.err.println(e);
		}
	}
	
}

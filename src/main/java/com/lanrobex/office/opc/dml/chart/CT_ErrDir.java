package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Error Bar Direction
 */
@NotThreadSafe
public class CT_ErrDir extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * Members start empty, so a new element with no appended children serializes as a single tag
	 * carrying only the val attribute.
	 */
	public CT_ErrDir()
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
	 * This always returns false, whatever member is passed; appendMember does not consult it.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class element = member.getClass();
		return false;
	}
	
	/**
	 * 类型： ST_ErrDir
	 * 含义： The attribute specifies the particular direction of error bars in either the plus or minus (both) directions, X values or Y values for each bar throughout the entire series.
	 * 详细信息：This element contains a series of tokens that specify the direction property of the error bars for the parent series. The direction in which to display the error bars. This property can be used to show error bars in either the plus or minus directions, or in both the plus and minus directions. Since the error bars are specified by their magnitude only (as in, 0.15 is plus or minus 0.15), this element specifies whether to show the the upper end of the error bar, the lower end of the error bar, or both. For example, if the error bar has a magnitude of plus or minus 0.25, and the error bars are specified as having a value of y, then the error bars in the chart are displayed from 0.75 to 1.25. If the error bars are specified in the plus direction, they would extend from 0.75 up to 1.00. Likewise, if they are specified in the minus direction, they would extend from 1.0 down to 1.25.
	 * ValueList: 	both Show error bars on both the high and low value.
	 * minus	Show error bars on the low value only.
	 * plus		Show error bars on the high value only.
	 * annotations: attribute val
	 * status: Use
	 */
	@Nonnull
	public String val;

	/**
	 * Writes the start tag, then the val attribute, then each member in append order, then the end
	 * tag. Attributes must precede child tags for XmlSerializer.
	 */
	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			// A non-CT_ErrDir argument throws ClassCastException here, and the catch block only
			// prints it.
			CT_ErrDir element = (CT_ErrDir) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	        //write attribute
	        //compute the namespace
	        String namespace1="";
	  
	        //compute output
	        String outputval = element.val.toString();
	        // val has no default, so it stays null until assigned. toString then throws, and the
	        // catch block prints the class name and the exception.
	        _serializer.attribute(namespace1, "val", outputval);
	      
			Iterator<OfficeElement> iter = element.getMembers();
			while (iter.hasNext())
			{
				OfficeElement item=iter.next();
				// Each child names its own tag through getTagName, so the parent never chooses
				// child element names.
				item.serialize(item, _serializer, item.getTagName());
			}
			_serializer.endTag(namespace, _nodeName);
		}
		catch (Exception e)
		{
			System.err.println("CT_ErrDir");
			System.err.println(e);
		}
	}
	
}

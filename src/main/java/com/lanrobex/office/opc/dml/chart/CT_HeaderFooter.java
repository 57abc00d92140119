/*
 * Models chart header and footer settings as three Boolean flags written as attributes, plus child
 * elements kept in insertion order. serialize writes the start tag in the chart namespace, then
 * alignWithMargins, differentOddEven and differentFirst as unqualified attributes in that fixed
 * order, then each child under its own tag name, then the end tag. Any exception is printed and
 * rethrown as a RuntimeException carrying the class name. isValidateMember accepts only
 * ST_XstringType instances.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_HeaderFooter extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	
	public CT_HeaderFooter()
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
	 * Every test here checks the same type, so the later ones add nothing. The member itself is
	 * what gets passed to isInstance, and appendMember never calls this method.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Object element = member;
		//CHECKSTYLE:OFF
		if (ST_XstringType.class.isInstance(element))
			return true;
		if (ST_XstringType.class.isInstance(element))
			return true;
		if (ST_XstringType.class.isInstance(element))
			return true;
		if (ST_XstringType.class.isInstance(element))
			return true;
		if (ST_XstringType.class.isInstance(element))
			return true;
		if (ST_XstringType.class.isInstance(element))
			return true;
		//CHECKSTYLE:ON
		return false;
	}

	/**
	 * Each flag starts from BooleanFormatter parsing a literal string; none of the three may be
	 * null when serialize runs, because each is converted with toString without a check.
	 */
	@Nullable
	public Boolean alignWithMargins = ITypeFormatter.BooleanFormatter.valueOf("true");

	@Nullable
	public Boolean differentOddEven = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean differentFirst = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			CT_HeaderFooter element = (CT_HeaderFooter) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	        //write attribute
	        //compute the namespace
	        String namespace1="";
	  
	        //compute output
	        String outputalignWithMargins = element.alignWithMargins.toString();
	        // All three attributes must be written after startTag and before any child, since
	        // XmlSerializer accepts attributes only while the start tag is still open.
	        _serializer.attribute(namespace1, "alignWithMargins", outputalignWithMargins);
	      
	        //compute output
	        String outputdifferentOddEven = element.differentOddEven.toString();
	        _serializer.attribute(namespace1, "differentOddEven", outputdifferentOddEven);
	      
	        //compute output
	        String outputdifferentFirst = element.differentFirst.toString();
	        _serializer.attribute(namespace1, "differentFirst", outputdifferentFirst);
	      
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
			System.err.println("CT_HeaderFooter");
			System.err.println(e);
			// The error is printed and then rethrown, so a null flag or a serializer failure
			// reaches the caller instead of being swallowed.
			throw new RuntimeException("CT_HeaderFooter", e);
		}
	}
	
}

/*
 * Represents a single content part behavior whose value is held in the public val field and
 * written as the required val attribute. serialize opens the element under the name supplied by
 * the caller, writes val, then any appended children, and closes the element. isValidateMember
 * accepts no child type.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	val											ST_DocPartBehavior

/**
 * Content Part Behavior
 * 
 */
@NotThreadSafe
public class CT_DocPartBehavior extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	// 1-1
	@Nonnull
	public String val;
	
	public CT_DocPartBehavior()
	{
	}
	
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	
	public void appendMember(OfficeElement object)
	{
		members.add(object);
	}	

	public boolean isValidateMember(OfficeElement object)
	{
		boolean result = false;

		return result;	
	}

	@Override
	public void serialize(OfficeElement fragment, XmlSerializer serializer,
			String name)
	{
		try
		{
			CT_DocPartBehavior target = (CT_DocPartBehavior) fragment;
		
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			
			// val must be set before serialize; a null val throws NullPointerException on
			// toString, which the catch below prints and swallows, so endTag is never reached.
			serializer.attribute(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", target.val.toString());
			
			Iterator<OfficeElement> i = target.getMembers();
			while(i.hasNext())
			{
				OfficeElement e = i.next();
				e.serialize(e, serializer, e.getTagName());				
			}
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		}
		catch (Exception e)
		{
			System.err.println("CT_DocPartBehavior");
			System.err.println(e);
		}
	}
}

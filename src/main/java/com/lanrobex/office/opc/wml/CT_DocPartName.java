/*
 * Represents the name of a content part as a required val attribute and an optional decorated
 * attribute, both public fields set before serialize is called. serialize writes val, then
 * decorated when present, then any appended children, all inside one element in the
 * WordprocessingML main namespace, and rethrows a failure as RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	val (Custom Building Block Name)							W:ST_String
//	decorated (Decorated Name)

/**
 * Name
 * 
 */
@NotThreadSafe
public class CT_DocPartName extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	// 1-1
	@Nonnull
	public String val;
	
	// 0-1
	@Nullable
	public String decorated;
	
	public CT_DocPartName()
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
			CT_DocPartName target = (CT_DocPartName) fragment;
		
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			
			// val has no null check, so an unset val throws NullPointerException here, and it
			// reaches the caller wrapped by the catch below.
			serializer.attribute(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", target.val.toString());
			
			// decorated is left out when null, so for val "Header" and no decorated the element
			// carries only the val attribute.
			if (target.decorated != null)
				serializer.attribute(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "decorated", target.decorated.toString());
			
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
			System.err.println("CT_DocPartName");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}

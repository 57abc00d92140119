/*
 * Groups content part behavior elements into one parent element. Children are appended in order,
 * can be checked with isValidateMember against the single behavior type, and are written by
 * serialize between the parent's start and end tags, each child naming its own tag through
 * getTagName.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	|CT_DocPartBehavior

/**
 * Content Part Behavior
 * 
 */
@NotThreadSafe
public class CT_DocPartBehaviors extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_DocPartBehaviors()
	{
	}
	
	/**
	 * Returns a live iterator over the list; calling remove on it deletes the member, and
	 * appending while iterating makes the next call to next fail with
	 * ConcurrentModificationException.
	 */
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

		Class<CT_DocPartBehavior> docPartBehavior = CT_DocPartBehavior.class;
		Class<?> target = object.getClass();
		if (docPartBehavior.isAssignableFrom(target))
		{
			result = true;
		}

		return result;	
	}

	@Override
	public void serialize(OfficeElement fragment, XmlSerializer serializer,
			String name)
	{
		try
		{
			CT_DocPartBehaviors target = (CT_DocPartBehaviors) fragment;
		
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			
			Iterator<OfficeElement> i = target.getMembers();
			while(i.hasNext())
			{
				OfficeElement e = i.next();
				// Each child is passed itself as the fragment, since serialize casts its fragment
				// argument to its own class.
				e.serialize(e, serializer, e.getTagName());				
			}
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		}
		catch (Exception e)
		{
			System.err.println("CT_DocPartBehaviors");
			System.err.println(e);
		}
	}
}

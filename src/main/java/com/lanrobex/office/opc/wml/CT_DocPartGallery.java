/*
 * Represents the gallery of a content part, carrying its required gallery type in the public val
 * field. serialize writes the element with val as its only attribute and then any appended
 * children, though isValidateMember accepts no child type.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	val (Gallery Type)							ST_DocPartGallery

/**
 * Gallery
 * 
 */
@NotThreadSafe
public class CT_DocPartGallery extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	// 1-1
	@Nonnull
	public String val;
	
	public CT_DocPartGallery()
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
			CT_DocPartGallery target = (CT_DocPartGallery) fragment;
		
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			
			// The attribute call must come straight after startTag and before any child is
			// written, because XmlSerializer rejects attributes once content has begun; a null val
			// throws here and the catch only prints it.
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
			System.err.println("CT_DocPartGallery");
			System.err.println(e);
		}
	}
}

/*
 * Holds the category of a content part as an ordered list of child elements, which
 * isValidateMember restricts to string and gallery elements when the caller checks. serialize
 * writes the element in the WordprocessingML main namespace with no attributes and emits the
 * children in append order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	|CT_String
//	|CT_DocPartGallery

/**
 * Category
 * 
 */
@NotThreadSafe
public class CT_DocPartCategory extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_DocPartCategory()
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

		Class<CT_String> string = CT_String.class;
		Class<?> target = object.getClass();
		// The string type is tested first, and the gallery type is tried only if that fails;
		// subclasses of either also pass.
		if (string.isAssignableFrom(target))
		{
			result = true;
		}
		else
		{
			Class<CT_DocPartGallery> docPartGallery = CT_DocPartGallery.class;
			if (docPartGallery.isAssignableFrom(target))
			{
				result = true;
			}
		}
		
		return result;	
	}

	@Override
	public void serialize(OfficeElement fragment, XmlSerializer serializer,
			String name)
	{
		try
		{
			CT_DocPartCategory target = (CT_DocPartCategory) fragment;
		
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			
			Iterator<OfficeElement> i = target.getMembers();
			while(i.hasNext())
			{
				OfficeElement e = i.next();
				// The child's own getTagName, not the name given here, decides each child's tag,
				// so the parent's name applies only to this element.
				e.serialize(e, serializer, e.getTagName());				
			}
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		}
		catch (Exception e)
		{
			System.err.println("CT_DocPartCategory");
			System.err.println(e);
		}
	}
}

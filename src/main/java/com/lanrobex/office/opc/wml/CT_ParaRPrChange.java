/*
 * Holds one change record: required id and author strings, an optional date, and the earlier run
 * properties as a CT_ParaRPrOriginal child. It writes them as one WordprocessingML element, with
 * the attributes ahead of the children.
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

@NotThreadSafe
public class CT_ParaRPrChange extends OfficeElement 
{
	private static final long serialVersionUID = -1L;
	public @Nonnull String id;
	public @Nonnull String author;
	public @Nullable String date;
	/**
	 * Only appendMember sets this. If several CT_ParaRPrOriginal members are appended, it holds
	 * the last one, while members keeps all of them for output.
	 */
	public @Nonnull CT_ParaRPrOriginal rPr;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();	

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}
	
	public void appendMember(OfficeElement member) {
		this.members.add(member);
		if(CT_ParaRPrOriginal.class.isInstance(member))
		{
			CT_ParaRPrOriginal element = (CT_ParaRPrOriginal)member;			
			this.rPr = element;
		}
	}
	
	public boolean isValidateMember(OfficeElement element) {
		// element.getClass() runs first, so a null element throws NullPointerException rather than
		// returning false.
		Class<?> clazz = element.getClass();
		if(CT_ParaRPrOriginal.class.isInstance(element))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
		
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String contextName) 
	{
		try
		{
			CT_ParaRPrChange type = (CT_ParaRPrChange)element;
			
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", contextName);
			// XmlSerializer accepts attributes only between startTag and the first child, so all
			// attributes come before the member loop. A null id or author fails here and is caught
			// below.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", type.id.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", type.author.toString());
			if(type.date != null)
			{
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", type.date.toString());
			}
			
			//Elements
			Iterator<OfficeElement> ie = type.getMembers();
			while(ie.hasNext())
			{
				OfficeElement next = ie.next();
				next.serialize(next, serializer, next.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", contextName);
		}
		catch(Exception ex)
		{
			System.err.println("CT_ParaRPrChange");
			System.err.println(ex);
		}
	}

}

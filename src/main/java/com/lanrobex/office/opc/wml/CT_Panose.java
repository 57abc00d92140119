/*
 * Carries a single required val string and writes it as a WordprocessingML element, followed by
 * any appended children. Failures are printed and rethrown as IllegalStateException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Panose extends OfficeElement
{
	private static final long serialVersionUID = -1l;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * val is written as given, with no length or format check, and must be set before serialize.
	 */
	@Nonnull public String val;


	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	
	public void appendMember(final OfficeElement child)
	{
		this.members.add(child);
	}

	
	/**
	 * No child type is accepted. A null argument throws NullPointerException.
	 */
	public boolean isValidateMember(final OfficeElement element)
	{
		element.getClass();
		return false;
	}
	
	
	@Override
	public void serialize(final OfficeElement arg,final XmlSerializer xs,final String tagName)
	{
		try {		
			final CT_Panose src = (CT_Panose)arg;
					
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

			// A null val throws here and the failure is passed on to the caller.
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",src.val.toString());

			
			Iterator<OfficeElement> iter = src.getMembers();
			
			while(iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, xs, item.getTagName());
			}


			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

		}
		catch (Exception e){
			// Failure is reported on stderr and rethrown.
			System.err.println("CT_Panose");
			System.err.println(e);
			// The wrapper keeps the original exception as its cause, so the underlying failure
			// stays visible to the caller.
			throw new IllegalStateException("CT_Panose", e);
		}
	
	}
	
	
}

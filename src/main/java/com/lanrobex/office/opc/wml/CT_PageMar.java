/*
 * Holds the seven page margin attributes of a section as required string fields and writes them as
 * a WordprocessingML element. serialize writes all seven in the order top, right, bottom, left,
 * header, footer, gutter, then any appended children, and closes the tag. Failures are rethrown as
 * IllegalStateException, so callers must handle it.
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
public class CT_PageMar extends OfficeElement
{
	private static final long serialVersionUID = -1l;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * All seven values are strings written verbatim, so any unit or format check falls to whoever
	 * sets them. Each must be non-null before serialize.
	 */
	@Nonnull public String bottom;

	@Nonnull public String footer;

	@Nonnull public String gutter;

	@Nonnull public String header;

	@Nonnull public String left;

	@Nonnull public String right;

	@Nonnull public String top;


	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	
	public void appendMember(final OfficeElement child)
	{
		this.members.add(child);
	}

	
	/**
	 * Rejects every child type. A null element throws NullPointerException from getClass.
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
			final CT_PageMar src = (CT_PageMar)arg;
					
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

			// Every attribute is written unconditionally. One null field raises
			// NullPointerException here, which the catch turns into an IllegalStateException
			// carrying the original exception as its cause.
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "top",src.top.toString());
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right",src.right.toString());
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bottom",src.bottom.toString());
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left",src.left.toString());
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "header",src.header.toString());
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "footer",src.footer.toString());
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "gutter",src.gutter.toString());

			
			Iterator<OfficeElement> iter = src.getMembers();
			
			while(iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, xs, item.getTagName());
			}


			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

		}
		catch (Exception e){
			// Errors are printed to stderr and then passed on to the caller.
			System.err.println("CT_PageMar");
			System.err.println(e);
			throw new IllegalStateException("CT_PageMar", e);
		}
	
	}
	
	
}

/*
 * Holds page size settings (width, height, orientation and a numeric code), all optional, and
 * writes them as a WordprocessingML element. serialize skips null fields, so a caller can set only
 * the values it needs. Children appended with appendMember are written after the attributes.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PageSz extends OfficeElement
{
	private static final long serialVersionUID = -1l;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * code is a BigInteger written as its decimal string. w and h are strings passed through
	 * unchanged.
	 */
	@Nullable public BigInteger code;

	@Nullable public String h;

	@Nullable public String orient;

	@Nullable public String w;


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
	
	
	/**
	 * arg is cast to CT_PageSz, so passing any other element fails at the cast, and the catch only
	 * prints the error.
	 */
	@Override
	public void serialize(final OfficeElement arg,final XmlSerializer xs,final String tagName)
	{
		try {		
			final CT_PageSz src = (CT_PageSz)arg;
					
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

			// Width is written before height; a null field is omitted from the output.
			if (src.w != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w",src.w.toString());
			if (src.h != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h",src.h.toString());
			if (src.orient != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "orient",src.orient.toString());
			if (src.code != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "code",src.code.toString());

			
			Iterator<OfficeElement> iter = src.getMembers();
			
			while(iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, xs, item.getTagName());
			}


			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

		}
		catch (Exception e){
			System.err.println("CT_PageSz");
			System.err.println(e);
		}
	
	}
	
	
}

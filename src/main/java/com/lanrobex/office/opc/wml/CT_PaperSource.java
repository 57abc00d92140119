/*
 * Holds two optional BigInteger attributes, first and other, and writes them as a WordprocessingML
 * element followed by any appended children. Each attribute appears only when set, first before
 * other, so an unset instance serializes to a bare tag.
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
public class CT_PaperSource extends OfficeElement
{
	private static final long serialVersionUID = -1l;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Both values are written through BigInteger.toString as decimal digits; for example, first =
	 * 7 gives first="7".
	 */
	@Nullable public BigInteger first;

	@Nullable public BigInteger other;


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
			final CT_PaperSource src = (CT_PaperSource)arg;
					
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

			// Each attribute is written only when it is set.
			if (src.first != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "first",src.first.toString());
			if (src.other != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "other",src.other.toString());

			
			Iterator<OfficeElement> iter = src.getMembers();
			
			while(iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, xs, item.getTagName());
			}


			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

		}
		catch (Exception e){
			// Exceptions are printed to stderr and swallowed, so serialize returns normally even
			// when the cast or a child fails.
			System.err.println("CT_PaperSource");
			System.err.println(e);
		}
	
	}
	
	
}

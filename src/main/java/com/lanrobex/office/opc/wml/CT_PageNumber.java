/*
 * Describes page numbering settings with four optional attributes and writes them as a
 * WordprocessingML element. serialize emits only the attributes that are set, in the order fmt,
 * start, chapStyle, chapSep, then any appended children. With every field null, the result is an
 * element that carries just its tag.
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
public class CT_PageNumber extends OfficeElement
{
	private static final long serialVersionUID = -1l;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Nullable public String chapSep;

	/**
	 * chapStyle and start are BigInteger values written as decimal text by toString; for example,
	 * start = 5 gives start="5".
	 */
	@Nullable public BigInteger chapStyle;

	@Nullable public String fmt;

	@Nullable public BigInteger start;


	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	
	public void appendMember(final OfficeElement child)
	{
		this.members.add(child);
	}

	
	/**
	 * Rejects every child type. A null element throws NullPointerException.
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
			final CT_PageNumber src = (CT_PageNumber)arg;
					
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

			// Each attribute is written only when its nullable field is set.
			if (src.fmt != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fmt",src.fmt.toString());
			if (src.start != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start",src.start.toString());
			if (src.chapStyle != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapStyle",src.chapStyle.toString());
			if (src.chapSep != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapSep",src.chapSep.toString());

			
			Iterator<OfficeElement> iter = src.getMembers();
			
			while(iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, xs, item.getTagName());
			}


			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

		}
		catch (Exception e){
			// Errors, such as arg not being a CT_PageNumber, are printed to stderr and not
			// rethrown.
			System.err.println("CT_PageNumber");
			System.err.println(e);
		}
	
	}
	
	
}

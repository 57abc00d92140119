/*
 * Represents one side of a page border as a set of attribute fields plus an optional list of child
 * elements, and writes it as a WordprocessingML element. val is the one required attribute and is
 * written first. The other nine are written only when non-null, in a fixed order that differs from
 * field order. Children appended with appendMember follow the attributes in insertion order.
 * CT_PageBorders reads getTagName on instances of this class to tell a left side from a right
 * side.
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
public class CT_PageBorder extends OfficeElement
{
	private static final long serialVersionUID = -1l;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Nullable public String color;

	@Nullable public String frame;

	@Nullable public String id;

	@Nullable public String shadow;

	/**
	 * sz and space are BigInteger values written with toString, so they appear as plain decimal
	 * integers; for example, sz = 4 gives sz="4".
	 */
	@Nullable public BigInteger space;

	@Nullable public BigInteger sz;

	@Nullable public String themeColor;

	@Nullable public String themeShade;

	@Nullable public String themeTint;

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
	 * Accepts no child type. A null element throws NullPointerException from getClass.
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
			final CT_PageBorder src = (CT_PageBorder)arg;
					
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

			// A null val throws NullPointerException here, before any optional attribute is
			// written. The catch prints it and returns, so nothing after the start tag is emitted.
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",src.val.toString());
			// Each nullable attribute is written only when it is set.
			if (src.color != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color",src.color.toString());
			if (src.themeColor != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor",src.themeColor.toString());
			if (src.themeTint != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint",src.themeTint.toString());
			if (src.themeShade != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade",src.themeShade.toString());
			if (src.sz != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz",src.sz.toString());
			if (src.space != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space",src.space.toString());
			if (src.shadow != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow",src.shadow.toString());
			if (src.frame != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame",src.frame.toString());
			// the id attribute belongs to the relationships namespace
			if (src.id != null) xs.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id",src.id.toString());

			
			Iterator<OfficeElement> iter = src.getMembers();
			
			while(iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, xs, item.getTagName());
			}


			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

		}
		catch (Exception e){
			// Exceptions are reported only on stderr, and the caller sees a normal return.
			System.err.println("CT_PageBorder");
			System.err.println(e);
		}
	
	}
	
	
}

/*
 * Holds the attributes of one border element and writes them out as a single XML element through
 * an XmlPull serializer. Callers set the public fields directly, may attach children with
 * appendMember, and then call serialize. serialize writes the start tag, the set attributes, every
 * appended child in insertion order, and then the end tag. isValidateMember returns false for
 * every non-null member, but appendMember stores whatever it is given, so appended children still
 * reach the output.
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
public class CT_TopPageBorder extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Required: serialize calls val.toString() without a null check. If val is null, it throws
	 * inside the try block, the start tag is left without its end tag, and the failure appears
	 * only on standard error.
	 */
	@Nonnull
	public  java.lang.String val;

	@Nullable
	public  java.lang.String color;

	@Nullable
	public  java.lang.String themeColor;

	@Nullable
	public  java.lang.String themeTint;

	@Nullable
	public  java.lang.String themeShade;

	/**
	 * Written with BigInteger.toString in plain decimal, so a size of 24 becomes the attribute
	 * text 24.
	 */
	@Nullable
	public  BigInteger sz;

	@Nullable
	public  BigInteger space;

	@Nullable
	public  java.lang.String shadow;

	@Nullable
	public  java.lang.String frame;

	/**
	 * id, topLeft and topRight are written under the relationships namespace URI, while every
	 * other attribute uses the main namespace URI.
	 */
	@Nullable
	public  String id;

	@Nullable
	public  java.lang.String topLeft;

	@Nullable
	public  java.lang.String topRight;

	/**
	 * Children in insertion order; serialize walks this list and nothing else.
	 */
	@Nonnull
	private  List<OfficeElement> members = new LinkedList<OfficeElement>();


	@SuppressWarnings("unchecked")
	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member)
	{
		this.members.add(member);
	}

	@SuppressWarnings("unchecked")
	public boolean isValidateMember(OfficeElement member)
	{
		// getClass makes a null member throw NullPointerException; any non-null member gets false.
		member.getClass();
		return false;
	}

	/**
	 * Writes the required attribute and each optional attribute that is set; unset optional
	 * attributes are omitted.
	 */
	public void serialize(OfficeElement instance, XmlSerializer s, String tagName)
	{
		try
		{
			CT_TopPageBorder inst = (CT_TopPageBorder)instance;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", inst.val.toString());
			if (inst.color != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color", inst.color.toString());
			if (inst.themeColor != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor", inst.themeColor.toString());
			if (inst.themeTint != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint", inst.themeTint.toString());
			if (inst.themeShade != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade", inst.themeShade.toString());
			if (inst.sz != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz", inst.sz.toString());
			if (inst.space != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space", inst.space.toString());
			if (inst.shadow != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow", inst.shadow.toString());
			if (inst.frame != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame", inst.frame.toString());
			if (inst.id != null) s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", inst.id.toString());
			if (inst.topLeft != null) s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "topLeft", inst.topLeft.toString());
			if (inst.topRight != null) s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "topRight", inst.topRight.toString());
			// members
			Iterator<OfficeElement> iterator = inst.getMembers();
			while (iterator.hasNext())
			{
				OfficeElement member = iterator.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch(Exception e)
		{
			// Failures are printed here and not rethrown, so the caller cannot tell that the
			// output is incomplete.
			System.err.println("CT_TopPageBorder");
			System.err.println(e);
		}	
	}
}

/*
 * Models a DDE value element: a type string t plus ordered children, written as one SpreadsheetML
 * element with a t attribute and each child under its own tag name. t starts from
 * ITypeFormatter.StringFormatter.valueOf("n") and can be overwritten.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a dde value.
 */
@NotThreadSafe
public class CT_DdeValue extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List <OfficeElement> members;

	/*
	 * Value type.
	 */
	@Nullable
	public String t = ITypeFormatter.StringFormatter.valueOf("n");

	public CT_DdeValue()
	{
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator <OfficeElement> getMembers()
	{
		return members.iterator();
	}

	/**
	 * Stores el with no call to isValidateMember, so any element is kept and later serialized in
	 * insertion order.
	 */
	public void appendMember(OfficeElement el)
	{
		members.add(el);
	}

	/**
	 * Accepts only ST_XstringType instances, subclasses included; a null el throws
	 * NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement el)
	{

		final Class<?> clsAltChunk = ST_XstringType.class;
		final Class<?> clsCompany = el.getClass();
		if (clsAltChunk.isInstance(el)) {
			return true;
		}

		return false;

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tag)
	{
		try
		{
			CT_DdeValue ddeValue = (CT_DdeValue) element;

			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
			// A null t throws NullPointerException here, after the start tag is already written;
			// the catch prints it and the element stays unclosed in xs.
			xs.attribute("", "t", ddeValue.t.toString());

			Iterator <OfficeElement> iterChildren = ddeValue.getMembers();
			while(iterChildren.hasNext()) {
				OfficeElement ele = iterChildren.next();
				ele.serialize(ele, xs, ele.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

		} catch (Exception e) {
			System.err.println("CT_DdeValue");
			System.err.println(e);
		}
	}

}

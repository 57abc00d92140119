package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * definedNames (Defined Names)
 * definedNames defines the list of defined names in the workbook, including the definedName.  A defined name is an assigned name for a defined range, a constant, a formula, or a table.
 * 
 */
@NotThreadSafe
public class CT_DefinedNames extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List <OfficeElement> members;

	/**
	 * The list starts empty, and an empty list still writes an empty element with start and end
	 * tags.
	 */
	public CT_DefinedNames()
	{
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator <OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void appendMember(OfficeElement el)
	{
		members.add(el);
	}

	public boolean isValidateMember(OfficeElement el)
	{

		final Class<?> clsAltChunk = CT_DefinedName.class;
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
			// The element must be a CT_DefinedNames or the cast throws.
			CT_DefinedNames definedNames = (CT_DefinedNames) element;

			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

			Iterator <OfficeElement> iterChildren = definedNames.getMembers();
			while(iterChildren.hasNext()) {
				OfficeElement ele = iterChildren.next();
				// Each defined name is written in append order under its own tag name.
				ele.serialize(ele, xs, ele.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

		} catch (Exception e) {
			System.err.println("CT_DefinedNames");
			System.err.println(e);
		}
	}

}

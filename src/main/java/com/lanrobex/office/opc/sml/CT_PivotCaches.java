/*
 * Holds an element with no attributes that only wraps child elements, and writes them in append
 * order between start and end tags in the spreadsheetml main namespace.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PivotCaches extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members;

	public CT_PivotCaches()
	{
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void appendMember(OfficeElement m)
	{
		this.members.add(m);
	}

	/**
	 * Only pivot cache instances, or instances of its subclasses, count as valid; appendMember
	 * itself does no such check.
	 */
	public boolean isValidateMember(OfficeElement child)
	{
		if (CT_PivotCache.class.isInstance(child))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement beanObj, XmlSerializer ser, String name)
	{
		try
		{
			// Reads members from beanObj rather than from this instance. With no members,
			// serialize writes an element with no content.
			CT_PivotCaches bean = (CT_PivotCaches) beanObj;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

			Iterator<OfficeElement> iter;
			iter = bean.getMembers();
			while (iter.hasNext())
			{
				OfficeElement obj = iter.next();
				obj.serialize(obj, ser, obj.getTagName());
			}

			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		}
		catch (Exception e)
		{
			System.err.println("CT_PivotCaches");
			System.err.println(e);
		}
	}

}

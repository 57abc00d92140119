/*
 * Holds a pivot cache records element: an optional count attribute and an ordered list of
 * children, which serialize writes between start and end tags in the spreadsheetml main namespace.
 * isValidateMember names record and extension-list children as valid, though appendMember adds any
 * element.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PivotCacheRecords extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Optional: written only when non-null, as plain decimal digits from Long.toString; nothing
	 * ties it to the number of appended children.
	 */
	public @Nullable Long count;
	private @Nonnull List<OfficeElement> members;

	public CT_PivotCacheRecords()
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

	public boolean isValidateMember(OfficeElement child)
	{
		if (CT_Record.class.isInstance(child))
		{
			return true;
		}
		else if (CT_ExtensionList.class.isInstance(child))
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
			CT_PivotCacheRecords bean = (CT_PivotCacheRecords) beanObj;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			if (bean.count != null)
			{
				ser.attribute("", "count", bean.count.toString());
			}

			Iterator<OfficeElement> iter;
			iter = bean.getMembers();
			while (iter.hasNext())
			{
				OfficeElement obj = iter.next();
				// Children are written in the order they were appended, each under the tag name it
				// reports.
				obj.serialize(obj, ser, obj.getTagName());
			}

			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		}
		catch (Exception e)
		{
			System.err.println("CT_PivotCacheRecords");
			System.err.println(e);
		}
	}

}

/*
 * Holds a pivot fields element: an optional count attribute plus an ordered list of children,
 * written as XML through an XmlPull serializer with the children after the attribute.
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
public class CT_PivotFields extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Written only when non-null; nothing ties it to the number of appended children, so the
	 * caller must keep the two in step.
	 */
	public @Nullable Long count;
	private @Nonnull List<OfficeElement> members;

	public CT_PivotFields()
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
		// Only pivot field instances are recognized; appendMember does not check this.
		if (CT_PivotField.class.isInstance(child))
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
			CT_PivotFields bean = (CT_PivotFields) beanObj;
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
				// Children come out in append order, each under the tag name it reports.
				obj.serialize(obj, ser, obj.getTagName());
			}

			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		}
		catch (Exception e)
		{
			System.err.println("CT_PivotFields");
			System.err.println(e);
		}
	}

}

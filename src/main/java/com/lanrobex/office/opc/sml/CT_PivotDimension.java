/*
 * Holds a pivot dimension element with a measure flag and three text attributes, and writes them
 * through an XmlPull serializer. isValidateMember rejects every child, yet serialize still writes
 * any child that was appended.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PivotDimension extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	public @Nullable Boolean measure = ITypeFormatter.BooleanFormatter.valueOf("false");
	/**
	 * These three text fields have no initial value, so they stay null until set. serialize calls
	 * toString on each without a check, so all three must be assigned first, or the element stops
	 * after the attributes written before them.
	 */
	public @Nonnull String	name;
	public @Nonnull String	uniqueName;
	public @Nonnull String	caption;
	private @Nonnull List<OfficeElement> members;

	public CT_PivotDimension()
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
		return false;
	}

	@Override
	public void serialize(OfficeElement beanObj, XmlSerializer ser, String name)
	{
		try
		{
			CT_PivotDimension bean = (CT_PivotDimension) beanObj;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			ser.attribute("", "measure", bean.measure.toString());
			ser.attribute("", "name", bean.name.toString());
			ser.attribute("", "uniqueName", bean.uniqueName.toString());
			ser.attribute("", "caption", bean.caption.toString());

			Iterator<OfficeElement> iter;
			iter = bean.getMembers();
			while (iter.hasNext())
			{
				OfficeElement obj = iter.next();
				// Children added through appendMember, despite isValidateMember, are written here
				// in append order.
				obj.serialize(obj, ser, obj.getTagName());
			}

			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		}
		catch (Exception e)
		{
			System.err.println("CT_PivotDimension");
			System.err.println(e);
		}
	}

}

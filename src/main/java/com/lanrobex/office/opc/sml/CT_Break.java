/*
 * Models a row or column break with id, min, max, man and pt attributes, each seeded from default
 * text through ITypeFormatter, and writes them as one namespaced element. Since every field is
 * seeded, all five attributes are written unless a caller nulls them, even when they equal the
 * defaults.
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
public class CT_Break extends OfficeElement {
	@Nullable
	public Long id;

	@Nullable
	public Long min;

	@Nullable
	public Long max;

	@Nullable
	public Boolean man;

	@Nullable
	public Boolean pt;

	@Nonnull
	private List<OfficeElement> members;

	{
		id = ITypeFormatter.LongFormatter.valueOf("0");
		min = ITypeFormatter.LongFormatter.valueOf("0");
		max = ITypeFormatter.LongFormatter.valueOf("0");
		man = ITypeFormatter.BooleanFormatter.valueOf("false");
		pt = ITypeFormatter.BooleanFormatter.valueOf("false");
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1l;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	/**
	 * Always returns false for a non-null argument; a null argument throws from getClass first.
	 */
	public boolean isValidateMember(OfficeElement o) {
		Class<? extends OfficeElement> child = o.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer,
			String tagName) {
		try {
			CT_Break instance = (CT_Break) o;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			{
				// Attributes are written whenever set, even at their defaults; a null field is
				// omitted.
				if (instance.id != null)
					serializer.attribute("", "id", instance.id.toString());
				if (instance.min != null)
					serializer.attribute("", "min", instance.min.toString());
				if (instance.max != null)
					serializer.attribute("", "max", instance.max.toString());
				if (instance.man != null)
					serializer.attribute("", "man", instance.man.toString());
				if (instance.pt != null)
					serializer.attribute("", "pt", instance.pt.toString());
			}
			{
				// Any appended members are still written after the attributes, even though
				// isValidateMember accepts none.
				Iterator<OfficeElement> iterator = instance.getMembers();
				while (iterator.hasNext()) {
					OfficeElement child = iterator.next();
					child.serialize(child, serializer, child.getTagName());
				}
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			return;
		} catch (Exception e) {
			// The exception is printed and swallowed, so the caller sees no error.
			System.err.println("CT_Break");
			System.err.println(e);
		}
	}
}

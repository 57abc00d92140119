/*
 * Groups the filter values for a column and writes them as a namespaced element with blank and
 * calendarType attributes. serialize writes both attributes on every call, then each appended
 * child in insertion order, then closes the tag.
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
public class CT_Filters extends OfficeElement {

	/**
	 * Both fields start from ITypeFormatter values for "false" and "none" and are written on every
	 * call. Setting either field to null makes its toString throw inside the try.
	 */
	@Nullable
	public Boolean blank = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public String calendarType = ITypeFormatter.StringFormatter
			.valueOf("none");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement memberRef) {
		this.members.add(memberRef);
	}

	/**
	 * CT_Filter and CT_DateGroupItem, or their subclasses, are the only accepted member types.
	 * appendMember does not enforce this.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<?> cls = e.getClass();

		if (CT_Filter.class.isAssignableFrom(cls)) {
			return true;
		}
		if (CT_DateGroupItem.class.isAssignableFrom(cls)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {

			CT_Filters __CT_Filters = (CT_Filters) ele;

			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tag);
			serializer
					.attribute("", "blank", __CT_Filters.blank.toString());
			serializer.attribute("", "calendarType",
					__CT_Filters.calendarType.toString());
			// The iterator walks the live LinkedList. Appending during serialization would make
			// next() throw ConcurrentModificationException, which the catch swallows.
			Iterator<OfficeElement> __CT_Filters_iter = __CT_Filters
					.getMembers();
			while (__CT_Filters_iter.hasNext()) {

				OfficeElement __child = __CT_Filters_iter.next();
				__child.serialize(__child, serializer, __child.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tag);
		} catch (Exception e) {
			System.err.println("CT_Filters");
			System.err.println(e);
		}
	}
}

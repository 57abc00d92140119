/*
 * Models one filter column: a required column index, two button flags with defaults, and an
 * ordered list of filter children. serialize writes the namespaced start tag, then all three
 * attributes, then each child under its own tag name, then the end tag. The attributes must come
 * before the children, because XmlSerializer accepts attributes only straight after startTag.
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
public class CT_FilterColumn extends OfficeElement {
	@Nonnull
	public Long colId;
	/**
	 * Starts from what ITypeFormatter.BooleanFormatter yields for "false". Although the field is
	 * marked nullable, serialize calls toString on it with no null check.
	 */
	@Nullable
	public Boolean hiddenButton = ITypeFormatter.BooleanFormatter
			.valueOf("false");
	@Nullable
	public Boolean showButton = ITypeFormatter.BooleanFormatter.valueOf("true");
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
	 * Accepts CT_Filters, CT_Top10, CT_CustomFilters, CT_DynamicFilter, CT_ColorFilter,
	 * CT_IconFilter or CT_ExtensionList, subclasses included. Any other class, CT_Font for
	 * example, returns false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<?> cls = e.getClass();

		if (CT_Filters.class.isAssignableFrom(cls)) {
			return true;
		}
		if (CT_Top10.class.isAssignableFrom(cls)) {
			return true;
		}
		if (CT_CustomFilters.class.isAssignableFrom(cls)) {
			return true;
		}
		if (CT_DynamicFilter.class.isAssignableFrom(cls)) {
			return true;
		}
		if (CT_ColorFilter.class.isAssignableFrom(cls)) {
			return true;
		}
		if (CT_IconFilter.class.isAssignableFrom(cls)) {
			return true;
		}
		if (CT_ExtensionList.class.isAssignableFrom(cls)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {

			CT_FilterColumn __CT_FilterColumn = (CT_FilterColumn) ele;

			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tag);
			// colId has no default. If it is still null, this toString throws and the catch below
			// prints the exception, so the start tag is left open with no end tag.
			serializer.attribute("", "colId", __CT_FilterColumn.colId
					.toString());
			serializer.attribute("", "hiddenButton",
					__CT_FilterColumn.hiddenButton.toString());
			serializer.attribute("", "showButton",
					__CT_FilterColumn.showButton.toString());
			Iterator<OfficeElement> __CT_FilterColumn_iter = __CT_FilterColumn
					.getMembers();
			while (__CT_FilterColumn_iter.hasNext()) {

				OfficeElement __child = __CT_FilterColumn_iter.next();
				__child.serialize(__child, serializer, __child.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tag);
		} catch (Exception e) {
			System.err.println("CT_FilterColumn");
			System.err.println(e);
		}
	}
}

/*
 * Builds an auto-filter element with an optional ref attribute followed by its child elements in
 * the order they were appended. isValidateMember accepts filter columns, a sort state or an
 * extension list, and appendMember adds without checking, so the caller decides what is valid.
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
public class CT_AutoFilter extends OfficeElement {
	@Nullable
	public String ref;

	@Nonnull
	private List<OfficeElement> members;

	{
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
	 * Each check uses isInstance, so subclasses of the three accepted types also pass, and null
	 * fails all three.
	 */
	public boolean isValidateMember(OfficeElement o) {
		OfficeElement child = o;
		if (CT_FilterColumn.class.isInstance(child)) {
			return true;
		}
		if (CT_SortState.class.isInstance(child)) {
			return true;
		}
		if (CT_ExtensionList.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer,
			String tagName) {
		try {
			CT_AutoFilter instance = (CT_AutoFilter) o;
			// endTag below repeats the same namespace and tag name, which XmlSerializer requires
			// for the element to close.
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			{
				// ref is optional and is written only when it is set.
				if (instance.ref != null) {
					serializer.attribute("", "ref", instance.ref.toString());
				}
			}
			{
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
			// Errors go to standard error without rethrowing, so a partly written element can
			// remain open.
			System.err.println("CT_AutoFilter");
			System.err.println(e);
		}
	}
}

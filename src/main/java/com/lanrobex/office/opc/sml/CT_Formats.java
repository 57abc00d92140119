/*
 * Wraps format entries in a namespaced element with a count attribute. serialize writes count on
 * every call, then each appended child in insertion order, then the end tag.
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
public class CT_Formats extends OfficeElement {

	/**
	 * count starts from the formatter value for "0" and is not updated by appendMember. After two
	 * CT_Format entries are appended it still holds its initial value, unless a caller sets it.
	 */
	@Nullable
	public Long count = ITypeFormatter.LongFormatter.valueOf("0");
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
	 * Only CT_Format and its subclasses are accepted.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<?> cls = e.getClass();

		if (CT_Format.class.isAssignableFrom(cls)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {

			CT_Formats __CT_Formats = (CT_Formats) ele;

			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tag);
			serializer.attribute("", "count", __CT_Formats.count.toString());
			Iterator<OfficeElement> __CT_Formats_iter = __CT_Formats
					.getMembers();
			while (__CT_Formats_iter.hasNext()) {

				OfficeElement __child = __CT_Formats_iter.next();
				__child.serialize(__child, serializer, __child.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tag);
		} catch (Exception e) {
			// Errors are printed, not rethrown, so a failed write leaves no signal beyond stderr.
			System.err.println("CT_Formats");
			System.err.println(e);
		}
	}
}

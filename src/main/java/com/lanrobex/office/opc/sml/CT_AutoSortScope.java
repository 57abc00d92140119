/*
 * Wraps pivot-area children in one namespaced element and writes them in append order, with no
 * attributes of its own. isValidateMember accepts only CT_PivotArea instances, but appendMember
 * stores whatever it is given, so validation is the caller's step.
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
public class CT_AutoSortScope extends OfficeElement {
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

	public boolean isValidateMember(OfficeElement o) {
		OfficeElement child = o;
		// Subclasses of CT_PivotArea also pass; null fails.
		if (CT_PivotArea.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer,
			String tagName) {
		try {
			CT_AutoSortScope instance = (CT_AutoSortScope) o;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			{
				// The iterator is live over the internal list, so appending to this object during
				// serialization would break the loop.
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
			// The exception is printed and swallowed; callers cannot detect a failed write.
			System.err.println("CT_AutoSortScope");
			System.err.println(e);
		}
	}
}

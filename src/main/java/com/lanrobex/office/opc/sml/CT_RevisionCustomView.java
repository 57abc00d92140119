/*
 * Holds the guid and action of one custom-view revision element and writes them as SpreadsheetML
 * attributes. Any appended children follow inside the element, in the order they were appended.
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
public class CT_RevisionCustomView extends OfficeElement {
	private static final long serialVersionUID = -1L;

	// Members
	@Nonnull
	public String guid;

	@Nonnull
	public String action;
	// Members

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean isValidateMember(OfficeElement obj) {
		Class<?> _thisClass_ = obj.getClass();
		return false;
	}

	public void serialize(OfficeElement parent, XmlSerializer serializer,
			String desiredNamespace) {
		try {
			// The cast requires parent to be a CT_RevisionCustomView. A child of another type in a
			// parent's loop would fail here and be reported by the catch below.
			CT_RevisionCustomView thisElement = (CT_RevisionCustomView) parent;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					desiredNamespace);
			// Both attributes are required. A null guid or action throws a NullPointerException at
			// this point, and the catch prints it instead of passing it to the caller.
			serializer.attribute("", "guid", thisElement.guid.toString());
			serializer.attribute("", "action", thisElement.action.toString());
			for (Iterator<OfficeElement> iter = thisElement.getMembers(); iter
					.hasNext();) {
				OfficeElement element = (OfficeElement) iter.next();
				// Each child supplies its own tag name through getTagName and writes into the same
				// serializer, nesting inside this element's open tag.
				element.serialize(element, serializer, element.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							desiredNamespace);
		} catch (Exception e) {
			System.err.println("CT_RevisionCustomView");
			System.err.println(e);
		}
	}
}

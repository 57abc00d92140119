/*
 * Holds the attributes of one revision-conflict element and writes them, followed by any appended
 * children, as a SpreadsheetML element through an XmlPull serializer. The attributes are a
 * required rId, an optional sheetId and the ua and ra flags. Each child writes itself through its
 * own serialize, so a whole tree is written by calling serialize on its root.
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
public class CT_RevisionConflict extends OfficeElement {
	private static final long serialVersionUID = -1L;

	// Members
	@Nonnull
	public Long rId;

	@Nullable
	public Long sheetId;

	/**
	 * The value comes from the formatter's parse of "false". serialize writes ua and ra without a
	 * null check, so neither may be set to null.
	 */
	@Nullable
	public Boolean ua = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean ra = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	// Members

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds obj at the end of the list without calling isValidateMember, so any check must happen
	 * before this call.
	 */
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
			// The element written is the one passed as parent, not this. The child loop below
			// passes each child as its own parent.
			CT_RevisionConflict thisElement = (CT_RevisionConflict) parent;
			// XmlPull's startTag takes the namespace first and the name second, so
			// desiredNamespace supplies the element's local name and the namespace stays fixed.
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					desiredNamespace);
			// The optional sheetId is written only when it is set.
			serializer.attribute("", "rId", thisElement.rId.toString());
			serializer.attribute("", "ua", thisElement.ua.toString());
			serializer.attribute("", "ra", thisElement.ra.toString());
			if (thisElement.sheetId != null)
				serializer
						.attribute("", "sheetId", thisElement.sheetId.toString());
			for (Iterator<OfficeElement> iter = thisElement.getMembers(); iter
					.hasNext();) {
				OfficeElement element = (OfficeElement) iter.next();
				element.serialize(element, serializer, element.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							desiredNamespace);
		} catch (Exception e) {
			// A null rId, ua or ra makes toString throw a NullPointerException that ends up here.
			// The class name and the exception go to standard error and the method returns
			// normally, with the start tag already written.
			System.err.println("CT_RevisionConflict");
			System.err.println(e);
		}
	}
}

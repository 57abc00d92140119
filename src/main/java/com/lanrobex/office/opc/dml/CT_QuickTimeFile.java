/*
 * Models an element with one required link attribute, written in the relationships namespace while
 * the element itself is in the drawing namespace. Children are kept in append order and written
 * after the attribute.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_QuickTimeFile extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Required and without a default. It is written under the relationships namespace URI, not
	 * with an empty namespace like the attributes of the other classes shown.
	 */
	@Nonnull
	public String link;

	public CT_QuickTimeFile() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {

		// No field tracks CT_OfficeArtExtensionList, so such a child lives only in members.
		members.add(member);

	}

	public boolean isValidateMember(OfficeElement test) {

		Class<?> testClass = test.getClass();
		// Only CT_OfficeArtExtensionList and its subclasses pass; a null argument throws at
		// getClass.
		if (CT_OfficeArtExtensionList.class.isAssignableFrom(testClass)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement content, XmlSerializer serializer,
			String tagName) {
		try {
			// Initialize
			CT_QuickTimeFile myContent = (CT_QuickTimeFile) content;
			Iterator<OfficeElement> myMembers;

			// Serialize self
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			// Serialize attributes
			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
					"link", myContent.link.toString());

			// Serialize members
			myMembers = myContent.getMembers();
			// Children follow the link attribute, which must stay on the start tag before any
			// content.
			while (myMembers.hasNext()) {
				OfficeElement item = myMembers.next();
				item.serialize(item, serializer, item.getTagName());
			}

			// End serialize self
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			// A null link is caught here and only printed.
			System.err.println("CT_QuickTimeFile");
			System.err.println(e);
		}
	}
}

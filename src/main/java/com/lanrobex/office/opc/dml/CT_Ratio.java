/*
 * Models a ratio element with two required Long attributes, n and d, written in that order. It
 * keeps no typed children and isValidateMember rejects all of them, though appendMember still
 * stores whatever it is given.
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
public class CT_Ratio extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Neither n nor d has a default, so both must be assigned before serialize. Each is written in
	 * its decimal toString form, so n = 3 and d = 4 give n="3" d="4".
	 */
	@Nonnull
	public Long n;
	@Nonnull
	public Long d;

	public CT_Ratio() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {

		members.add(member);

	}

	public boolean isValidateMember(OfficeElement test) {

		Class<?> testClass = test.getClass();
		// Always false for non-null elements; a null argument throws at getClass.
		return false;
	}

	@Override
	public void serialize(OfficeElement content, XmlSerializer serializer,
			String tagName) {
		try {
			// Initialize
			CT_Ratio myContent = (CT_Ratio) content;
			Iterator<OfficeElement> myMembers;

			// Serialize self
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			// Serialize attributes
			serializer.attribute("", "n", myContent.n.toString());
			// If n is null, the exception is raised on the line above and d is never reached; the
			// error is only printed.
			serializer.attribute("", "d", myContent.d.toString());

			// Serialize members
			myMembers = myContent.getMembers();
			while (myMembers.hasNext()) {
				OfficeElement item = myMembers.next();
				item.serialize(item, serializer, item.getTagName());
			}

			// End serialize self
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_Ratio");
			System.err.println(e);
		}
	}
}

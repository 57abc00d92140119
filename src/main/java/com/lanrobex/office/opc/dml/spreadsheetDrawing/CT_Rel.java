/*
 * Writes one element in the spreadsheetDrawing namespace carrying an id attribute in the
 * relationships namespace, which ties the element to a relationship by that id. It keeps a member
 * list like its siblings, but isValidateMember rejects every input. A builder that checks first
 * therefore adds no children, and the element is written with just its attribute.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Rel extends OfficeElement {

	private static final long serialVersionUID = -1L;


	/**
	 * Must be set before serialize; a null id makes toString throw, and that exception is printed
	 * and swallowed, leaving the output incomplete.
	 */
	@Nonnull
	public String id; 

	/**
	 * Members
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement members) {
		this.members.add(members);
	}

	public boolean isValidateMember(OfficeElement input) {
		// no member types are allowed; a null input still fails
		input.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			final XmlSerializer xmlSerializer, String targetTagName) {
		try {

			CT_Rel thiz = (CT_Rel) officeElement;

			xmlSerializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
							targetTagName); //$NON-NLS-1$

			// The attribute goes directly after startTag since XmlSerializer accepts attributes
			// only before any content of the open tag.
			xmlSerializer
					.attribute(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
							"id", thiz.id.toString()); //$NON-NLS-1$ //$NON-NLS-2$

			// members

			Iterator<OfficeElement> members = thiz.getMembers();
			while (members.hasNext()) {
				OfficeElement cur = members.next();
				cur.serialize(cur, xmlSerializer, cur.getTagName());
			}

			xmlSerializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
							targetTagName); //$NON-NLS-1$
		} catch (Exception ex) {
			// Exceptions are printed after the class name and not rethrown.
			System.err.println("CT_Rel");
			System.err.println(ex);
		}
	}

}

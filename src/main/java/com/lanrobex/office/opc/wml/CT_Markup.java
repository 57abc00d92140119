/*
 * Models an element identified by a required id attribute with an ordered list of child elements,
 * serialized as WordprocessingML XML. serialize writes the start tag and id, then each child in
 * insertion order under its own tag name, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Markup extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Written as the id attribute; it must be set before serialize, or the NullPointerException
	 * raised is caught and printed.
	 */
	@Nonnull
	public String id;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Markup() {

		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newChild) {
		members.add(newChild);
	}

	/**
	 * Accepts no children by type; only a null argument behaves differently, throwing
	 * NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement newChild) {
		newChild.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer s, String nodeName) {
		try {
			CT_Markup instance = (CT_Markup) part;
			String schemaName = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			s.startTag(schemaName, nodeName);
			// The id is written as given, with no check of its format.
			s.attribute(schemaName, "id", instance.id.toString());

			for (Iterator<OfficeElement> iter = instance.getMembers(); iter.hasNext();) {
				OfficeElement e = (OfficeElement) iter.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag(schemaName, nodeName);

		} catch (Exception e) {
			System.err.println("CT_Markup");
			System.err.println(e);
		}
	}

}

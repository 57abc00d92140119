/*
 * Represents a glossary document element as an ordered list of child elements that is written back
 * out in insertion order. appendMember stores any element without checking it. isValidateMember is
 * a separate test that accepts CT_Background or CT_DocParts, including their subclasses, so a
 * caller who wants that restriction must call it before appending. serialize wraps the children in
 * start and end tags in the main namespace and prints any exception to standard error instead of
 * throwing it.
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
public class CT_GlossaryDocument extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_GlossaryDocument() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		Class< ? > elemClass = e.getClass();
		if (CT_Background.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_DocParts.class.isAssignableFrom(elemClass)) {
			return true;
		}
		return false;
	}
	
	/**
	 * obj must be a CT_GlossaryDocument. Its members, not those of this, are written.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String key) {
		try {

			CT_GlossaryDocument e = (CT_GlossaryDocument) obj;

			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

			Iterator<OfficeElement> iterator = e.getMembers();

			while (iterator.hasNext()) {
				OfficeElement oe = iterator.next();
				oe.serialize(oe, s, oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

		} catch (Exception e) {
			System.err.println("CT_GlossaryDocument");
			System.err.println(e);
		}
	}
}

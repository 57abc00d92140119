/*
 * Models an element with one required val attribute and an ordered list of child elements, and
 * writes it through an XmlPull serializer. Children go in through appendMember and come back in
 * insertion order from getMembers. serialize opens a tag in the main namespace, adds val, has each
 * child write itself under its own tag name, then closes the tag. isValidateMember accepts no
 * element.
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
public class CT_FtnPos extends OfficeElement {


	private static final long serialVersionUID = -1L;

	/**
	 * Must be set before serialize, which writes it as the val attribute.
	 */
	public @Nonnull
	String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_FtnPos() {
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
		return false;
	}
	
	/**
	 * Fields are read from obj, which must be a CT_FtnPos, not from this. A bad cast or serializer
	 * error is printed to standard error and then rethrown wrapped in IllegalStateException.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String key) {
		try {

			CT_FtnPos e = (CT_FtnPos) obj;

			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);
			// A null val throws here and the catch below rethrows it, so the caller sees the
			// failure instead of an unclosed start tag.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", e.val.toString());
			Iterator<OfficeElement> iterator = e.getMembers();

			while (iterator.hasNext()) {
				OfficeElement oe = iterator.next();
				// Each child is passed as both receiver and obj, so its own fields are written,
				// nested inside this tag in list order.
				oe.serialize(oe, s, oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

		} catch (Exception e) {
			System.err.println("CT_FtnPos");
			System.err.println(e);
			throw new IllegalStateException("CT_FtnPos", e);
		}
	}
}

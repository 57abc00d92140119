/*
 * Models an element with a single required val attribute and an ordered list of children.
 * serialize writes a main-namespace start tag, the val attribute, each child under its own tag
 * name in insertion order, and the end tag. isValidateMember accepts no element. Any exception is
 * printed to standard error and swallowed.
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
public class CT_Highlight extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Must be non-null before serialize. Otherwise toString throws, the catch prints the error,
	 * and serialize returns without writing the rest.
	 */
	public @Nonnull
	String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Highlight() {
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
	 * obj must be a CT_Highlight. Its fields are written rather than those of this.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String key) {
		try {

			CT_Highlight e = (CT_Highlight) obj;

			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", e.val.toString());
			Iterator<OfficeElement> iterator = e.getMembers();

			while (iterator.hasNext()) {
				OfficeElement oe = iterator.next();
				oe.serialize(oe, s, oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

		} catch (Exception e) {
			System.err.println("CT_Highlight");
			System.err.println(e);
		}
	}
}

/*
 * Models an element with an optional val attribute and an ordered list of children, written
 * through an XmlPull serializer. Children are appended without checks and serialized in insertion
 * order under their own tag names, between start and end tags in the main namespace.
 * isValidateMember returns false for every element. Exceptions while writing are printed to
 * standard error and swallowed, so serialize returns normally after a failure.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Guid extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nullable
	String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Guid() {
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
	 * obj is cast to CT_Guid and its fields are written, not those of this. The child loop
	 * likewise passes each child as its own obj.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String key) {
		try {

			CT_Guid e = (CT_Guid) obj;

			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);
			// val is declared nullable, so the attribute is written only when it is set.
			if (e.val != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", e.val.toString());
			}
			Iterator<OfficeElement> iterator = e.getMembers();

			while (iterator.hasNext()) {
				OfficeElement oe = iterator.next();
				oe.serialize(oe, s, oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

		} catch (Exception e) {
			System.err.println("CT_Guid");
			System.err.println(e);
		}
	}
}

/*
 * Models an element with two optional attributes, val and hRule, and an ordered list of children.
 * serialize writes the start tag in the main namespace, each attribute that is non-null, each
 * child under its own tag name, and the end tag. Children are appended unchecked, and
 * isValidateMember accepts none. Errors are printed to standard error and not propagated.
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
public class CT_Height extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nullable
	String val, hRule;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Height() {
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
	 * Attributes are written in a fixed order: val, then hRule. With val "240" and hRule null, the
	 * tag gets only val. With both null, it gets no attributes at all.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String key) {
		try {

			CT_Height e = (CT_Height) obj;

			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);
			// val and hRule are both optional and are written only when set.
			if (e.val != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", e.val.toString());
			}
			if (e.hRule != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule", e.hRule.toString());
			}
			Iterator<OfficeElement> iterator = e.getMembers();

			while (iterator.hasNext()) {
				OfficeElement oe = iterator.next();
				oe.serialize(oe, s, oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

		} catch (Exception e) {
			System.err.println("CT_Height");
			System.err.println(e);
		}
	}
}

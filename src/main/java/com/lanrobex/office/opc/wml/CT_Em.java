/*
 * Models an element with one val attribute and a list of child elements, written as XML in the
 * wordprocessingml main namespace. Children are written in the order appendMember received them.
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
public class CT_Em extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No type check is made here, so any element is stored and later serialized.
	 */
	public void appendMember(OfficeElement mem) {
		members.add(mem);
	}

	/**
	 * Accepts no class: the result is false for any element.
	 */
	public boolean isValidateMember(OfficeElement mem) {
		Class<?> cls = mem.getClass();
		return false;
	}

	@Nonnull
	public String val;

	/**
	 * val is written only when set. The encoding argument serves as the tag name.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String encoding)
	{
		// The data comes from e, not this, so e must be a CT_Em. A failed cast or writer error is
		// printed to standard error and the method returns normally, possibly after the start tag
		// was already written.
		try {
			CT_Em ele = (CT_Em) e;

			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
			if (ele.val != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", ele.val.toString());
			Iterator<OfficeElement> it = ele.getMembers();
			while (it.hasNext()) {
				OfficeElement oe = it.next();
				oe.serialize(oe, serializer, oe.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
		} catch (Exception ex) {
			System.err.println("CT_Em");
			System.err.println(ex);
		}
	}
}

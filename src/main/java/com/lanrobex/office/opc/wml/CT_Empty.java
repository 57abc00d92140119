/*
 * Models an element with no attributes. It keeps an ordered list of child elements and writes them
 * between start and end tags in the wordprocessingml main namespace, using the encoding argument
 * as the tag name.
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
public class CT_Empty extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement mem) {
		members.add(mem);
	}

	/**
	 * Accepts no member type: the result is false for any element, while appendMember still stores
	 * whatever it receives.
	 */
	public boolean isValidateMember(OfficeElement mem) {
		Class<?> cls = mem.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String encoding)
	{
		// Errors are printed to standard error and not rethrown.
		try {
			CT_Empty ele = (CT_Empty) e;

			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
			Iterator<OfficeElement> it = ele.getMembers();
			while (it.hasNext()) {
				OfficeElement oe = it.next();
				oe.serialize(oe, serializer, oe.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
		} catch (Exception ex) {
			System.err.println("CT_Empty");
			System.err.println(ex);
		}
	}
}

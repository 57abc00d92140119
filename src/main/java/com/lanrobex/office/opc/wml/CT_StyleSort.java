/*
 * Models a CT_StyleSort element whose required string val becomes a val attribute, followed by any
 * appended child elements in insertion order, written through an XmlPull serializer. Unlike the
 * sibling elements that only print errors, its serialize wraps any failure in a RuntimeException
 * that propagates to the caller.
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
public class CT_StyleSort extends com.lanrobex.office.opc.OfficeElement {

	private static final long serialVersionUID = -1L;


	@Nonnull
	public String val;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	public CT_StyleSort() {
		super();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newElement) {
		members.add(newElement);
	}
	
	/**
	 * Returns false for every non-null element, so no child type is treated as valid here, though
	 * appendMember accepts any.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		// fails on null
		newElement.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String nodeNameString) {
		try {
			CT_StyleSort object = (CT_StyleSort) parent;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
			// A null val throws here and the exception is rethrown below, leaving the start tag
			// unclosed.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", object.val.toString());

			Iterator<OfficeElement> i = object.getMembers();
			while (i.hasNext()) {
				OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
		} catch (Exception e) {
			System.err.println("CT_StyleSort");
			System.err.println(e);
			// Rethrowing after printing lets the failure propagate, with the original exception
			// kept as the cause.
			throw new RuntimeException("CT_StyleSort", e);
		}
	}

}

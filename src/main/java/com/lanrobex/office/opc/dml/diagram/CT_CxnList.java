/*
 * Models a connection-list element: an ordered list of children written between one start and one
 * end tag. isValidateMember accepts only connection elements. Any failure while writing is printed
 * and rethrown, so an error inside a child connection, which also rethrows, reaches the caller.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/* "Connection Set". May be used for Persisting Connections or for Sampling Connections. */
@NotThreadSafe
public class CT_CxnList extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * An empty list still yields a start and an end tag with nothing between.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_CxnList() {
		members = new LinkedList<OfficeElement>();
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		if (CT_Cxn.class.isInstance(e)) return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String nsName) {
		try {
			CT_CxnList t = (CT_CxnList)obj;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);

			for (java.util.Iterator<OfficeElement> iter = t.getMembers(); iter.hasNext();) {
				OfficeElement elem = iter.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
		} catch (Exception e) {
			System.err.println("CT_CxnList");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}

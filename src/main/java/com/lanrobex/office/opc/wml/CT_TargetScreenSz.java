/*
 * Models a CT_TargetScreenSz element with one required val attribute and an ordered list of
 * children, written through an XmlPull serializer in the WordprocessingML namespace.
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
public class CT_TargetScreenSz extends com.lanrobex.office.opc.OfficeElement {

	private static final long serialVersionUID = -1L;


	@Nonnull
	public String val;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	public CT_TargetScreenSz() {
		super();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newElement) {
		members.add(newElement);
	}
	
	/**
	 * Returns false for every non-null element, so no child type is valid here, though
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
			CT_TargetScreenSz object = (CT_TargetScreenSz) parent;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
			// val must be set: a null value throws NullPointerException here, which the catch
			// prints and swallows, so the element's end tag is never written.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", object.val.toString());

			// Children are written in append order after the single attribute, each passed itself
			// as parent.
			Iterator<OfficeElement> i = object.getMembers();
			while (i.hasNext()) {
				OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
		} catch (Exception e) {
			System.err.println("CT_TargetScreenSz");
			System.err.println(e);
		}
	}

}

/*
 * Keeps an ordered list of child elements and emits them, one after another, inside a
 * math-namespace element named by the caller. isValidateMember accepts CT_YAlign, CT_OnOff,
 * CT_SpacingRule, CT_UnSignedInteger and CT_CtrlPr instances, but appendMember does not consult
 * it. A serialization failure here is printed and then rethrown wrapped in a RuntimeException, so
 * callers see it.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EqArrPr extends OfficeElement {
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_EqArrPr() {
		members = new LinkedList<OfficeElement>();
	};

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement object) {
		members.add(object);
	}

	public boolean isValidateMember(OfficeElement member) {
		if (CT_YAlign.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_SpacingRule.class.isInstance(member)) {
			return true;
		}

		if (CT_UnSignedInteger.class.isInstance(member)) {
			return true;
		}

		if (CT_CtrlPr.class.isInstance(member)) {
			return true;
		}

		return false;
	}
	
	@Override
	public void serialize(OfficeElement object, XmlSerializer serializer, String name) {
		try {
			CT_EqArrPr object1 = ((CT_EqArrPr)object);
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
			Iterator<OfficeElement> iterator;
			iterator = object1.getMembers();
			// A null entry in the list makes the child call throw NullPointerException, which
			// reaches the catch below.
			while ( iterator.hasNext()) {
				Object object_i;
				object_i = iterator.next();
				((OfficeElement)object_i).serialize(((OfficeElement)object_i), serializer, ((OfficeElement)object_i).getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
		}catch (Exception ex) {
			System.err.println("CT_EqArrPr");
			System.err.println(ex);
			// Wrapping keeps the original exception as the cause, so the caller's stack trace
			// shows where the child or serializer failed.
			throw new RuntimeException(ex);
		}
	}
}

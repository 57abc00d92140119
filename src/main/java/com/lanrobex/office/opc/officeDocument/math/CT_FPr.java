/*
 * Groups child elements and serializes them, in append order, between a start and end tag in the
 * math namespace. isValidateMember accepts CT_FType and CT_CtrlPr instances and nothing else,
 * including null, and appendMember does not apply that test. A failing child or serializer call is
 * printed to standard error and suppressed, so serialize returns normally to its caller.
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
public class CT_FPr extends OfficeElement {
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_FPr() {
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
		if (CT_FType.class.isInstance(member)) {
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
			CT_FPr object1 = ((CT_FPr)object);
			// startTag must come before the loop so each child's tags nest inside this element;
			// the endTag after the loop closes it.
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
			Iterator<OfficeElement> iterator;
			iterator = object1.getMembers();
			while ( iterator.hasNext()) {
				Object object_i;
				object_i = iterator.next();
				((OfficeElement)object_i).serialize(((OfficeElement)object_i), serializer, ((OfficeElement)object_i).getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
		}catch (Exception ex) {
			System.err.println("CT_FPr");
			System.err.println(ex);
		}
	}
}

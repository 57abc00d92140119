/*
 * Collects child elements in insertion order and serializes them inside a single math-namespace
 * element whose tag name the caller supplies. Children are not checked when appended;
 * isValidateMember is a separate test that accepts only CT_EqArrPr and CT_OMathArg instances. Each
 * child writes itself through its own serialize method, so nesting depth follows the object tree.
 * Exceptions are printed to standard error and swallowed.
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
public class CT_EqArr extends OfficeElement {
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_EqArr() {
		members = new LinkedList<OfficeElement>();
	};

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> getMembers() {
		// The iterator is live over the internal list, so appending while it is being walked makes
		// its next call throw ConcurrentModificationException.
		return members.iterator();
	}

	public void appendMember(OfficeElement object) {
		members.add(object);
	}

	public boolean isValidateMember(OfficeElement member) {
		if (CT_EqArrPr.class.isInstance(member)) {
			return true;
		}

		if (CT_OMathArg.class.isInstance(member)) {
			return true;
		}

		return false;
	}
	
	@Override
	public void serialize(OfficeElement object, XmlSerializer serializer, String name) {
		try {
			CT_EqArr object1 = ((CT_EqArr)object);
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
			System.err.println("CT_EqArr");
			System.err.println(ex);
		}
	}
}

/*
 * Writes one math-namespace element carrying a val attribute taken from the public string field,
 * followed by any appended child elements in order. isValidateMember rejects every non-null
 * element, yet appendMember still stores whatever it is given. Failures are printed to standard
 * error and rethrown as IllegalStateException, whose message is the class name and whose cause is
 * the original exception.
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
public class CT_FType extends OfficeElement {
	@Nonnull
	public String val;
	
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_FType() {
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
		// Calling getClass dereferences the argument, so a null member throws NullPointerException
		// instead of returning false.
		member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement object, XmlSerializer serializer, String name) {
		try {
			CT_FType object1 = ((CT_FType)object);
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
			// val must be set before serializing; if it is null, toString throws and the catch
			// prints the error and rethrows it to the caller.
			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val", object1.val.toString());
			// Children follow the attribute in append order, each under its own tag name.
			Iterator<OfficeElement> iterator;
			iterator = object1.getMembers();
			while ( iterator.hasNext()) {
				Object object_i;
				object_i = iterator.next();
				((OfficeElement)object_i).serialize(((OfficeElement)object_i), serializer, ((OfficeElement)object_i).getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
		}catch (Exception ex) {
			System.err.println("CT_FType");
			System.err.println(ex);
			throw new IllegalStateException("CT_FType", ex);
		}
	}
}

/*
 * Serializes a math-namespace element carrying a val attribute copied from the public string
 * field, plus any child elements that were appended. isValidateMember rejects every non-null
 * element and throws NullPointerException for null, because it calls getClass first. Failures,
 * such as an unset val, are printed to standard error and not passed on.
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
public class CT_LimLoc extends OfficeElement {
	@Nonnull
	public String val;
	
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_LimLoc() {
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
		member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement object, XmlSerializer serializer, String name) {
		try {
			CT_LimLoc object1 = ((CT_LimLoc)object);
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
			// The attribute must be written here, right after startTag; once a child tag starts,
			// the serializer no longer accepts attributes for this element.
			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val", object1.val.toString());
			Iterator<OfficeElement> iterator;
			iterator = object1.getMembers();
			while ( iterator.hasNext()) {
				Object object_i;
				object_i = iterator.next();
				((OfficeElement)object_i).serialize(((OfficeElement)object_i), serializer, ((OfficeElement)object_i).getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
		}catch (Exception ex) {
			System.err.println("CT_LimLoc");
			System.err.println(ex);
		}
	}
}

/*
 * Writes a math-namespace element whose val attribute is the decimal text of a BigInteger field,
 * followed by any appended child elements. isValidateMember calls getClass on its argument and
 * then returns false, so null throws NullPointerException and every other element is rejected.
 * Serialization errors, including an unset val, are printed to standard error and swallowed.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Integer2 extends OfficeElement {
	@Nonnull
	public BigInteger val;
	
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_Integer2() {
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
			CT_Integer2 object1 = ((CT_Integer2)object);
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
			// For val = 12 this writes val="12". The attribute comes right after startTag because
			// XmlSerializer only allows attributes before any child content.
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
			System.err.println("CT_Integer2");
			System.err.println(ex);
		}
	}
}

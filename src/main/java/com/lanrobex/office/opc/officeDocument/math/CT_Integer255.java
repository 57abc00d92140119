/*
 * Emits one math-namespace element with a val attribute holding the BigInteger field in decimal
 * form, then serializes any appended children in order. isValidateMember dereferences its argument
 * and answers false for every non-null element, so it accepts no child type. If val is null or
 * anything else fails, the exception is printed to standard error and the method returns normally.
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
public class CT_Integer255 extends OfficeElement {
	@Nonnull
	public BigInteger val;
	
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_Integer255() {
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
			CT_Integer255 object1 = ((CT_Integer255)object);
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
			// BigInteger.toString gives base-ten digits with a leading minus sign for negatives,
			// so -3 becomes "-3"; no range check happens here.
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
			System.err.println("CT_Integer255");
			System.err.println(ex);
		}
	}
}

/*
 * Collects child elements and serializes each one, under the tag name it reports itself, inside a
 * single math-namespace element. isValidateMember accepts only CT_GroupChrPr and CT_OMathArg
 * instances, yet appendMember adds any element without consulting it. A failure while writing is
 * printed to standard error and swallowed.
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
public class CT_GroupChr extends OfficeElement {
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_GroupChr() {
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
		if (CT_GroupChrPr.class.isInstance(member)) {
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
			CT_GroupChr object1 = ((CT_GroupChr)object);
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
			Iterator<OfficeElement> iterator;
			iterator = object1.getMembers();
			while ( iterator.hasNext()) {
				Object object_i;
				object_i = iterator.next();
				((OfficeElement)object_i).serialize(((OfficeElement)object_i), serializer, ((OfficeElement)object_i).getTagName());
			}
			// If a child throws partway, this endTag is skipped and the catch only prints the
			// error, so the serializer can be left with this element still open.
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math",  name);
		}catch (Exception ex) {
			System.err.println("CT_GroupChr");
			System.err.println(ex);
		}
	}
}

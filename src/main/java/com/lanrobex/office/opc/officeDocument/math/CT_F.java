/*
 * Stores child elements in the order they are added and writes them out nested inside one
 * math-namespace element. The caller chooses this element's tag name, while each child supplies
 * its own through getTagName. isValidateMember reports true only for CT_FPr or CT_OMathArg
 * instances, and appendMember does not apply it. Errors are printed to standard error and rethrown
 * as RuntimeException.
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
public class CT_F extends OfficeElement {
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_F() {
		members = new LinkedList<OfficeElement>();
	};

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Any element, or null, is accepted; the order of calls here becomes the order of child tags
	 * in the output.
	 */
	public void appendMember(OfficeElement object) {
		members.add(object);
	}

	public boolean isValidateMember(OfficeElement member) {
		if (CT_FPr.class.isInstance(member)) {
			return true;
		}

		if (CT_OMathArg.class.isInstance(member)) {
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
			CT_F object1 = ((CT_F)object);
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
			System.err.println("CT_F");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}

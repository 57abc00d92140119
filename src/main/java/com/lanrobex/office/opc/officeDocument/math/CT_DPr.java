/*
 * Holds an ordered list of child elements and writes them as one element in the math namespace.
 * Each child is serialized in append order under its own tag name. appendMember adds without any
 * check, while isValidateMember separately reports whether a child is a CT_Char, CT_OnOff, CT_Shp
 * or CT_CtrlPr. Any failure during serialization is printed to standard error and not passed to
 * the caller.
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
public class CT_DPr extends OfficeElement {
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_DPr() {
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
		if (CT_Char.class.isInstance(member)) {
			return true;
		}

		if (CT_Char.class.isInstance(member)) {
			return true;
		}

		if (CT_Char.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_Shp.class.isInstance(member)) {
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
			// Data comes from the parameter, not this instance; a non-CT_DPr argument throws
			// ClassCastException, which the catch prints and swallows.
			CT_DPr object1 = ((CT_DPr)object);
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
			System.err.println("CT_DPr");
			System.err.println(ex);
		}
	}
}

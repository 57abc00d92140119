/*
 * Holds child elements and serializes them in insertion order inside one DrawingML element whose
 * name the caller passes. isValidateMember accepts only stringType instances as children.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Headers extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds without consulting isValidateMember, so any OfficeElement, including one that is not a
	 * stringType, ends up in the output.
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean isValidateMember(OfficeElement obj) {
		if (stringType.class.isInstance(obj)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer ser, String nodeName) {
		// Errors are printed to standard error with the class name and are not propagated to the
		// caller.
		try {
			CT_Headers fObj = (CT_Headers) obj;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
			for (Iterator<OfficeElement> iter = fObj.getMembers(); iter.hasNext();) {
				OfficeElement member = iter.next();
				member.serialize(member, ser, member.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_Headers");
			System.err.println(e);
		}
	}

}

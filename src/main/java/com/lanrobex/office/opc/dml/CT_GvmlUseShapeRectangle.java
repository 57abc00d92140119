/*
 * Wraps an ordered child list as a DrawingML element. appendMember stores any child, and serialize
 * writes the caller-named start tag, each child in insertion order under its own tag name, and
 * then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GvmlUseShapeRectangle extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	/**
	 * Returns false for every non-null object, so no child type passes this check; a null obj
	 * throws from getClass.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		Class<?> objectCls = obj.getClass();

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer ser, String nodeName) {
		// Exceptions are printed to standard error with the class name and are swallowed here.
		try {
			CT_GvmlUseShapeRectangle fObj = (CT_GvmlUseShapeRectangle) obj;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
			for (Iterator<OfficeElement> iter = fObj.getMembers(); iter.hasNext();) {
				OfficeElement member = iter.next();
				member.serialize(member, ser, member.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_GvmlUseShapeRectangle");
			System.err.println(e);
		}
	}

}

/*
 * Holds an ordered list of child elements and writes them out as one DrawingML element.
 * appendMember stores children in the order they arrive, and isValidateMember is a separate check
 * that accepts four child types. serialize emits a start tag whose name the caller passes, then
 * each child under its own tag name, then the end tag.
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
public class CT_GvmlTextShape extends OfficeElement {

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
	 * Accepts CT_TextBody, CT_GvmlUseShapeRectangle, CT_Transform2D or CT_OfficeArtExtensionList
	 * by class alone; appendMember never calls this check.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		if (CT_TextBody.class.isInstance(obj)) {
			return true;
		}

		if (CT_GvmlUseShapeRectangle.class.isInstance(obj)) {
			return true;
		}

		if (CT_Transform2D.class.isInstance(obj)) {
			return true;
		}

		if (CT_OfficeArtExtensionList.class.isInstance(obj)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer ser, String nodeName) {
		// Any exception, whether from the cast or from the serializer, is printed to standard
		// error with the class name and is not rethrown to the caller.
		try {
			CT_GvmlTextShape fObj = (CT_GvmlTextShape) obj;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
			for (Iterator<OfficeElement> iter = fObj.getMembers(); iter.hasNext();) {
				OfficeElement member = iter.next();
				member.serialize(member, ser, member.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_GvmlTextShape");
			System.err.println(e);
		}
	}

}

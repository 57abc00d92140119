/*
 * Represents an element with no attributes. isValidateMember accepts no children, so with nothing
 * appended, serialize emits only a start and end tag in the DrawingML main namespace under the
 * caller's tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EmptyElement extends OfficeElement {
	
	public CT_EmptyElement(){
		members = new LinkedList<OfficeElement>();
	}
	@Nonnull
	private List<OfficeElement> members;
	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	/**
	 * Adds without any check, so anything appended here is still serialized even though
	 * isValidateMember rejects it.
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean isValidateMember(OfficeElement obj) {
		Class<?> targetClass;
		targetClass = obj.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tagname) {
		// Failures are printed to standard error with this class name and swallowed.
		try {
			CT_EmptyElement element = (CT_EmptyElement) e;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
			java.util.Iterator<OfficeElement> childrenList = element.getMembers();
			while(childrenList.hasNext()) {
				OfficeElement child =childrenList.next();
				child.serialize(child, xmlSerializer, child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
		} catch(Exception ioe) {
			System.err.println("CT_EmptyElement");
			System.err.println(ioe);
		}
	}

	private static final long serialVersionUID = -1L;
}

/*
 * Models a diagram element that carries one val attribute and writes itself to XML through an
 * XmlPull serializer. serialize opens the tag in the diagram namespace, writes val, writes each
 * appended member through that member's own serialize, then closes the tag. isValidateMember
 * rejects every child, though appendMember adds whatever it is given without consulting it.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Direction extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable public String val = ITypeFormatter.StringFormatter.valueOf("norm");		

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}
	
	/**
	 * Calling getClass on e makes a null argument throw NullPointerException instead of returning
	 * false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		// no child elements are accepted
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		try {
			CT_Direction self = (CT_Direction) e;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);

			// val is written without a null check, so a null val throws at this line; the catch
			// below prints the error and returns.
			serializer.attribute("", "val", self.val.toString());
			
			for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext();) {
				OfficeElement member = (OfficeElement) (iterator.next());
				member.serialize(member, serializer, member.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception ex) {
			// Failures are printed to standard error and not rethrown, so the caller carries on
			// with whatever part of the element was already written.
			System.err.println("CT_Direction");
			System.err.println(ex);
		}
	}
}

/*
 * Models a diagram element with one val attribute and no accepted children. serialize opens the
 * tag in the diagram namespace, writes val when it is non-null, writes any appended members, and
 * closes the tag. Errors are printed to standard error and then rethrown wrapped in a
 * RuntimeException.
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
public class CT_HierBranchStyle extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Starts from a preset value obtained through ITypeFormatter.StringFormatter rather than from
	 * null.
	 */
	@Nullable public String val = ITypeFormatter.StringFormatter.valueOf("std");		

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
			CT_HierBranchStyle self = (CT_HierBranchStyle) e;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);

			// A val set to null leaves the attribute out, so the default applies.
			if (self.val != null) {
				serializer.attribute("", "val", self.val.toString());
			}
			
			// appendMember can still add members even though isValidateMember rejects every type,
			// and any members added that way are written here.
			for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext();) {
				OfficeElement member = (OfficeElement) (iterator.next());
				member.serialize(member, serializer, member.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception ex) {
			System.err.println("CT_HierBranchStyle");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}

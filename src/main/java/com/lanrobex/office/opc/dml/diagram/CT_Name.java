/*
 * Models a diagram name element with lang and val attributes and no accepted children. serialize
 * writes lang unconditionally and val only when it is set, then any appended members, then closes
 * the tag in the diagram namespace. Exceptions are printed and not rethrown.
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
public class CT_Name extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * lang is written without a null check, so a null lang throws at that write; the catch logs
	 * the error, and only the start tag of this element has been written by then.
	 */
	@Nullable public String lang = ITypeFormatter.StringFormatter.valueOf("");
	
	@Nonnull public String val;	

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
			CT_Name self = (CT_Name) e;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);

			serializer.attribute("", "lang", self.lang.toString());
			
			// val has no initializer; left unassigned, it is omitted.
			if (self.val != null) serializer.attribute("", "val", self.val.toString());
			
			for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext();) {
				OfficeElement member = (OfficeElement) (iterator.next());
				member.serialize(member, serializer, member.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception ex) {
			System.err.println("CT_Name");
			// Unlike CT_HierBranchStyle, this class rethrows nothing, so a parent's serialize
			// carries on after this element even if it failed partway.
			System.err.println(ex);
		}
	}
}

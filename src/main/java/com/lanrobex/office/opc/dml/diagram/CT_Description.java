/*
 * Models a description element with a lang attribute and a required val attribute, serialized as
 * one element. lang starts as the text "" via the string formatter. val has no default and must be
 * set before serialize, or its toString throws and the error is printed and rethrown.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Description extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public String lang; // Description Language.

	@Nonnull
	public String val; // Element Value.

	@Nonnull
	private List<OfficeElement> members;

	public CT_Description() {
		members = new LinkedList<OfficeElement>();
		lang = ITypeFormatter.StringFormatter.valueOf("");
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Always false, so no child type passes this check, though members appended anyway are still
	 * written by the loop in serialize.
	 */
	public boolean isValidateMember(OfficeElement e) {
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String nsName) {
		try {
			CT_Description t = (CT_Description)obj;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
			// lang is written unconditionally, so setting it to null makes this line throw.
			serializer.attribute("", "lang", t.lang.toString());
			serializer.attribute("", "val", t.val.toString());


			for (java.util.Iterator<OfficeElement> iter = t.getMembers(); iter.hasNext();) {
				OfficeElement elem = iter.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
		} catch (Exception e) {
			System.err.println("CT_Description");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}

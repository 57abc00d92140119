/*
 * Holds a lang and a val string plus an ordered list of child elements, and writes them as one XML
 * element. Children are collected with appendMember and iterated through getMembers. serialize
 * writes lang and then val as attributes, then has each child serialize itself under its own tag
 * name.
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
public class CT_CTDescription extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public String lang = ITypeFormatter.StringFormatter.valueOf("");
	@Nonnull
	public String val;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement ele) {
		this.members.add(ele);
	}
	
	public boolean isValidateMember(OfficeElement ele) {
		// no child element types; a null element still throws
		ele.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns) {
		try {
			CT_CTDescription e = (CT_CTDescription)o;
			String nsDiagram = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
			s.startTag(nsDiagram, ns);
			// lang is written without a null check; a null value throws here, so neither val, the
			// children nor the end tag is written.
			s.attribute("", "lang", e.lang.toString());
			s.attribute("", "val", e.val.toString());
			Iterator<OfficeElement>i = e.getMembers();
			while(i.hasNext()) {
				OfficeElement oo = (OfficeElement)i.next();
				oo.serialize(oo, s, oo.getTagName());
			}
			s.endTag(nsDiagram, ns);
		} catch(Exception x) {
			System.err.println("CT_CTDescription");
			System.err.println(x);
		}
	}
}

/*
 * Holds a type and a pri value plus an ordered list of child elements, and writes them as one XML
 * element. appendMember adds children and getMembers iterates them. serialize writes type before
 * pri and then lets each child write itself under its own tag name.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Category extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String type;
	/**
	 * Written through Long.toString; a pri of 10, for example, is emitted as the text 10.
	 */
	@Nonnull
	public Long pri;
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
		// Rejects every non-null element, so any members in the list were added without passing
		// this check.
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns) {
		try {
			CT_Category e = (CT_Category)o;
			String nsDiagram = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
			s.startTag(nsDiagram, ns);
			s.attribute("", "type", e.type.toString());
			s.attribute("", "pri", e.pri.toString());
			Iterator<OfficeElement>i = e.getMembers();
			while(i.hasNext()) {
				OfficeElement oo = (OfficeElement)i.next();
				oo.serialize(oo, s, oo.getTagName());
			}
			s.endTag(nsDiagram, ns);
		} catch(Exception x) {
			System.err.println("CT_Category");
			System.err.println(x);
			throw new RuntimeException("CT_Category", x);
		}
	}
}

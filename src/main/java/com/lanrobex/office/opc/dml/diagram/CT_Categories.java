/*
 * Acts as an attribute-free container element that collects child elements in order and writes
 * them inside one XML element. isValidateMember accepts only CT_Category members, but appendMember
 * does not call it.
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
public class CT_Categories extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement ele) {
		this.members.add(ele);
	}
	
	/**
	 * A null element throws before any check is made. The check tests the element itself.
	 */
	public boolean isValidateMember(OfficeElement ele) {
		Class<?> cls = ele.getClass();
		if(CT_Category.class.isInstance(ele))return true;
		// Anything that is not a CT_Category or one of its subclasses is refused.
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns) {
		try {
			CT_Categories e = (CT_Categories)o;
			String nsDiagram = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
			s.startTag(nsDiagram, ns);
			Iterator<OfficeElement>i = e.getMembers();
			while(i.hasNext()) {
				OfficeElement oo = (OfficeElement)i.next();
				oo.serialize(oo, s, oo.getTagName());
			}
			s.endTag(nsDiagram, ns);
		} catch(Exception x) {
			System.err.println("CT_Categories");
			System.err.println(x);
		}
	}
}

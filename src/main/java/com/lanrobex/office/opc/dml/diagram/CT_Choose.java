/*
 * Holds a name plus an ordered list of child elements, and writes them as one XML element.
 * isValidateMember accepts CT_When and CT_Otherwise children, but appendMember takes members of
 * any type, in any order and number. serialize writes name and then each child under its own tag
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
public class CT_Choose extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public String name = ITypeFormatter.StringFormatter.valueOf("");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement ele) {
		this.members.add(ele);
	}
	
	/**
	 * A null element throws NullPointerException. Both checks test the element itself.
	 */
	public boolean isValidateMember(OfficeElement ele) {
		Class<?> cls = ele.getClass();
		if(CT_When.class.isInstance(ele))return true;
		if(CT_Otherwise.class.isInstance(ele))return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns) {
		try {
			CT_Choose e = (CT_Choose)o;
			String nsDiagram = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
			s.startTag(nsDiagram, ns);
			s.attribute("", "name", e.name.toString());
			Iterator<OfficeElement>i = e.getMembers();
			while(i.hasNext()) {
				OfficeElement oo = (OfficeElement)i.next();
				oo.serialize(oo, s, oo.getTagName());
			}
			s.endTag(nsDiagram, ns);
		} catch(Exception x) {
			System.err.println("CT_Choose");
			System.err.println(x);
		}
	}
}

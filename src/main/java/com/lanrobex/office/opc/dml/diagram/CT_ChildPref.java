/*
 * Holds one integer val plus an ordered list of child elements, and writes them as one XML
 * element. appendMember collects children, getMembers exposes them, and serialize writes val first
 * and then each child under that child's tag name.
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
public class CT_ChildPref extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public Integer val = ITypeFormatter.IntegerFormatter.valueOf("-1");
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
			CT_ChildPref e = (CT_ChildPref)o;
			String nsDiagram = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
			s.startTag(nsDiagram, ns);
			s.attribute("", "val", e.val.toString());
			Iterator<OfficeElement>i = e.getMembers();
			while(i.hasNext()) {
				OfficeElement oo = (OfficeElement)i.next();
				oo.serialize(oo, s, oo.getTagName());
			}
			s.endTag(nsDiagram, ns);
		} catch(Exception x) {
			System.err.println("CT_ChildPref");
			System.err.println(x);
		}
	}
}

/*
 * Holds a name and an ordered list of child elements, and writes them as one XML element.
 * isValidateMember reports which child types are permitted, but appendMember adds any element
 * without asking it. serialize writes the name attribute and then lets each child serialize itself
 * under its own tag name.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CTStyleLabel extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * name has no default and must be set before serialize, or the call fails.
	 */
	@Nonnull
	public String name;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement ele) {
		this.members.add(ele);
	}
	
	/**
	 * The argument is dereferenced first, so a null element throws NullPointerException. Each
	 * check tests the element itself.
	 */
	public boolean isValidateMember(OfficeElement ele) {
		Class<?> cls = ele.getClass();
		if(CT_Colors.class.isInstance(ele))return true;
		if(CT_Colors.class.isInstance(ele))return true;
		if(CT_Colors.class.isInstance(ele))return true;
		if(CT_Colors.class.isInstance(ele))return true;
		if(CT_Colors.class.isInstance(ele))return true;
		if(CT_Colors.class.isInstance(ele))return true;
		if(CT_OfficeArtExtensionList.class.isInstance(ele))return true;
		// Any element that is neither a CT_Colors nor a CT_OfficeArtExtensionList, nor a subclass
		// of either, ends up here and is rejected.
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns) {
		try {
			CT_CTStyleLabel e = (CT_CTStyleLabel)o;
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
			System.err.println("CT_CTStyleLabel");
			System.err.println(x);
		}
	}
}

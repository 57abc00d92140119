/*
 * Holds a uniqueId, an optional minVer and an ordered list of child elements, and writes them as
 * one XML element. isValidateMember lists the five permitted child types, but appendMember does
 * not enforce that list. serialize writes the attributes in a fixed order and then lets each child
 * serialize itself under its own tag name.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ColorTransform extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public String uniqueId = ITypeFormatter.StringFormatter.valueOf("");
	@Nullable
	public String minVer;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement ele) {
		this.members.add(ele);
	}
	
	/**
	 * A null element throws first. Every check tests the element itself.
	 */
	public boolean isValidateMember(OfficeElement ele) {
		Class<?> cls = ele.getClass();
		if(CT_CTName.class.isInstance(ele))return true;
		if(CT_CTDescription.class.isInstance(ele))return true;
		if(CT_CTCategories.class.isInstance(ele))return true;
		if(CT_CTStyleLabel.class.isInstance(ele))return true;
		if(CT_OfficeArtExtensionList.class.isInstance(ele))return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns) {
		try {
			CT_ColorTransform e = (CT_ColorTransform)o;
			String nsDiagram = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
			s.startTag(nsDiagram, ns);
			// uniqueId is written unconditionally, so a null value throws here and nothing after
			// the start tag is written.
			s.attribute("", "uniqueId", e.uniqueId.toString());
			if(e.minVer != null)
				s.attribute("", "minVer", e.minVer.toString());
			Iterator<OfficeElement>i = e.getMembers();
			while(i.hasNext()) {
				OfficeElement oo = (OfficeElement)i.next();
				oo.serialize(oo, s, oo.getTagName());
			}
			s.endTag(nsDiagram, ns);
		} catch(Exception x) {
			System.err.println("CT_ColorTransform");
			System.err.println(x);
		}
	}
}

/*
 * Models a diagram definition element: three string attributes and an ordered list of child
 * elements, written as one XML element. uniqueId and defStyle start from the text "" via the
 * string formatter, while minVer starts null and is then left out of the output. Children go in
 * through appendMember unchecked and come out in insertion order. A failure while writing is
 * printed to standard error and not rethrown, so the caller cannot tell partial output from
 * success.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/* Diagram Definition. */
@NotThreadSafe
public class CT_DiagramDefinition extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public String uniqueId; // "" Unique Id

	@Nullable
	public String minVer;

	@Nullable
	public String defStyle; // "" Default Style

	@Nonnull
	private List<OfficeElement> members;

	public CT_DiagramDefinition() {
		members = new LinkedList<OfficeElement>();
		uniqueId = ITypeFormatter.StringFormatter.valueOf("");
		defStyle = ITypeFormatter.StringFormatter.valueOf("");
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Accepts name, description, categories, sample-data, layout-node and extension-list elements,
	 * matched with isInstance so subclasses also pass.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_Name.class.isInstance(e)) return true;
		if (CT_Description.class.isInstance(e)) return true;
		if (CT_Categories.class.isInstance(e)) return true;
		if (CT_SampleData.class.isInstance(e)) return true;
		if (CT_SampleData.class.isInstance(e)) return true;
		if (CT_SampleData.class.isInstance(e)) return true;
		if (CT_LayoutNode.class.isInstance(e)) return true;
		if (CT_OfficeArtExtensionList.class.isInstance(e)) return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String nsName) {
		try {
			CT_DiagramDefinition t = (CT_DiagramDefinition)obj;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
			// uniqueId and defStyle are written unconditionally with toString(), so each must be
			// non-null when this runs; minVer is written only when set.
			serializer.attribute("", "uniqueId", t.uniqueId.toString());
			if (t.minVer != null) serializer.attribute("", "minVer", t.minVer.toString());
			serializer.attribute("", "defStyle", t.defStyle.toString());


			// Children follow all attributes, because an XmlSerializer takes attributes only
			// directly after startTag, before any nested content.
			for (java.util.Iterator<OfficeElement> iter = t.getMembers(); iter.hasNext();) {
				OfficeElement elem = iter.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
		} catch (Exception e) {
			System.err.println("CT_DiagramDefinition");
			System.err.println(e);
		}
	}
}

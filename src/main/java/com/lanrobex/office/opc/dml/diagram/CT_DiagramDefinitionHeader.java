/*
 * Models the header of a diagram definition: identifying attributes plus name, description,
 * categories and extension-list children, written as one XML element. defStyle starts from "" and
 * resId from "0" through the formatters. uniqueId has no default and must be set, and minVer is
 * written only when non-null. Errors while writing are printed and then rethrown as a
 * RuntimeException.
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

/* "Header Content For a Diagram Definition". */
@NotThreadSafe
public class CT_DiagramDefinitionHeader extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String uniqueId; // Unique Id

	@Nullable
	public String minVer;

	@Nullable
	public String defStyle; // "" Default Style

	/**
	 * Boxed so it can hold null, but serialize calls toString on it unconditionally, so it must
	 * hold a value when written.
	 */
	@Nullable
	public Integer resId; // "0" Resource Id Within associated Resource Part.

	@Nonnull
	private List<OfficeElement> members;

	public CT_DiagramDefinitionHeader() {
		members = new LinkedList<OfficeElement>();
		defStyle = ITypeFormatter.StringFormatter.valueOf("");
		resId = ITypeFormatter.IntegerFormatter.valueOf("0");
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		if (CT_Name.class.isInstance(e)) return true;
		if (CT_Description.class.isInstance(e)) return true;
		if (CT_Categories.class.isInstance(e)) return true;
		if (CT_OfficeArtExtensionList.class.isInstance(e)) return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String nsName) {
		try {
			CT_DiagramDefinitionHeader t = (CT_DiagramDefinitionHeader)obj;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
			serializer.attribute("", "uniqueId", t.uniqueId.toString());
			// minVer is the only optional attribute, and the others are used without a null check.
			if (t.minVer != null) serializer.attribute("", "minVer", t.minVer.toString());
			serializer.attribute("", "defStyle", t.defStyle.toString());
			serializer.attribute("", "resId", t.resId.toString());


			for (java.util.Iterator<OfficeElement> iter = t.getMembers(); iter.hasNext();) {
				OfficeElement elem = iter.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
		} catch (Exception e) {
			System.err.println("CT_DiagramDefinitionHeader");
			System.err.println(e);
			// Rethrowing lets an enclosing header list see the failure, although that list itself
			// only prints it.
			throw new RuntimeException(e);
		}
	}
}

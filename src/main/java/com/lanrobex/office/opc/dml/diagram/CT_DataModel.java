/*
 * Models a diagram data model element whose content is only its ordered children, written inside
 * one start and end tag. isValidateMember accepts point lists, connection lists, background
 * formatting, CT_WholeE2oFormatting and extension lists. appendMember does not enforce that check,
 * and children are written in the order appended.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_BackgroundFormatting;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_WholeE2oFormatting;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/* Diagram Data Model. */
@NotThreadSafe
public class CT_DataModel extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_DataModel() {
		members = new LinkedList<OfficeElement>();
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Returns true as soon as e is an instance of one listed type, subclasses included. A null e
	 * returns false, since isInstance is false for null.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_PtList.class.isInstance(e)) return true;
		if (CT_CxnList.class.isInstance(e)) return true;
		if (CT_BackgroundFormatting.class.isInstance(e)) return true;
		if (CT_WholeE2oFormatting.class.isInstance(e)) return true;
		if (CT_OfficeArtExtensionList.class.isInstance(e)) return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String nsName) {
		try {
			CT_DataModel t = (CT_DataModel)obj;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);

			for (java.util.Iterator<OfficeElement> iter = t.getMembers(); iter.hasNext();) {
				OfficeElement elem = iter.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
		} catch (Exception e) {
			System.err.println("CT_DataModel");
			System.err.println(e);
			// The rethrown exception carries the class name as its message and keeps the original
			// as its cause.
			throw new RuntimeException("CT_DataModel", e);
		}
	}
}

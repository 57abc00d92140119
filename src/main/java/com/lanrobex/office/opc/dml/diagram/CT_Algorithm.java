/*
 * Describes a diagram algorithm as a required type string, a revision number and ordered children
 * such as parameters and an extension list. serialize writes both attributes first, while the
 * start tag is open, then each child under its own tag name, then closes the element.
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
public class CT_Algorithm extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		// Parameters and the Office Art extension list are accepted, including subclasses;
		// anything else, and null, returns false.
		if (CT_Parameter.class.isInstance(member))
			return true;

		if (CT_OfficeArtExtensionList.class.isInstance(member))
			return true;

		return false;
	}

	@Nonnull
	public String type;

	/**
	 * The formatter parses the default revision from "0", so rev is written even when the caller
	 * never sets it.
	 */
	@Nullable
	public Long rev = ITypeFormatter.LongFormatter.valueOf("0");

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String qName) {
		try {
			CT_Algorithm objT = (CT_Algorithm) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/diagram",
							qName);

			// type has no default and no null check; leaving it unset throws here, before rev or
			// any child is written.
			serializer.attribute("", "type", objT.type.toString());

			// Long.toString writes the number in decimal, so a rev of 2 becomes rev="2".
			serializer.attribute("", "rev", objT.rev.toString());

			Iterator<OfficeElement> iterator = null;

			iterator = objT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/diagram",
							qName);
		} catch (Exception e) {
			System.err.println("CT_Algorithm");
			System.err.println(e);
		}
	}
}

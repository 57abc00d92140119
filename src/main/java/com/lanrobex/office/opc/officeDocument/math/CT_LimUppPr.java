package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Upper Limit Properties (Upper Limit Object Properties)
 * 
 * [Example: Consider the upper limit object where the user hides the upper limit.
 * <m:limUppPr>
 *    <m:ctrlPr/>
 * </m:limUppPr>
 * end example]
 * 
 * 
 */
@NotThreadSafe
public class CT_LimUppPr extends OfficeElement {
	/**
	 * Fixed serial version id, as in the other math elements.
	 */
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Nothing is rejected here; duplicates and any number of members are written as given.
	 */
	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		Object eClass = e;

		// ctrlPr (Mathematical Object Control Properties)
		if (CT_CtrlPr.class.isInstance(eClass))
			return true;

		return false;
	}

	/**
	 * generate string
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String tagname) {

		try {
			CT_LimUppPr ele = (CT_LimUppPr) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/*
			 * (zeroOrOne) 1. ctrlPr
			 */

			/**
			 * collect ele's children
			 */
			Iterator<OfficeElement> iter = ele.getMembers();

			// With no members, only an empty limUppPr element is written.
			while (iter.hasNext()) {

				OfficeElement currentE = iter.next();
				currentE.serialize(currentE, serializer, currentE.getTagName());
			}

			serializer.endTag(namespace, tagname);

		} catch (Exception ex) {
			// Any serializer error is printed and swallowed, not rethrown.
			System.err.println("CT_LimUppPr");
			System.err.println(ex);
		}
	}
}

package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Lower Limit Properties( Lower Limit Object Properties)
 * 
 * [Example: Consider the lower limit object where the user hides the lower limit.
 * 
 * <m:limLowPr> < m:ctrlPr /> </m:limLowPr> end example]
 * 
 * 
 */
@NotThreadSafe
public class CT_LimLowPr extends OfficeElement {
	/**
	 * Fixed serial version id, as in the other math elements.
	 */
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The iterator is live over the internal list, so appending during a walk fails on the next
	 * step.
	 */
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * No check or limit is applied here; serialize writes every appended member, in insertion
	 * order.
	 */
	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		Class<?> eClass = e.getClass();

		// ctrlPr (Mathematical Object Control Properties)
		if (CT_CtrlPr.class.isInstance(e))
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
			CT_LimLowPr ele = (CT_LimLowPr) e;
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

			// With no ctrlPr appended, the output is an empty limLowPr element.
			while (iter.hasNext()) {

				OfficeElement currentE = iter.next();
				currentE.serialize(currentE, serializer, currentE.getTagName());
			}

			serializer.endTag(namespace, tagname);

		} catch (Exception ex) {
			// Any serializer error is printed and swallowed, not rethrown.
			System.err.println("CT_LimLowPr");
			System.err.println(ex);
		}
	}
}

/*
 * Collects matrix column children and serializes them as one element in the math namespace.
 * Members live in a linked list in the order appended, and getMembers hands out a live iterator
 * over it. serialize writes the start tag, recurses into each member with that member's own tag
 * name, and writes the end tag last so the columns nest inside it.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * MatrixColumns (Matrix Columns)
 * 
 * Specifies the columns contained within this matrix object
 * 
 * 
 */
@NotThreadSafe
public class CT_MCS extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Only column elements are accepted, so when callers check first, this element holds nothing
	 * but a run of zero or more columns.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Object eClass = e;

		// mc (Matrix Column)
		if (CT_MC.class.isInstance(eClass))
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
			CT_MCS ele = (CT_MCS) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/*
			 * (zeroOrMore) 1. mc
			 */

			/**
			 * collect ele's children
			 */
			Iterator<OfficeElement> iter = ele.getMembers();

			while (iter.hasNext()) {

				OfficeElement currentE = iter.next();
				currentE.serialize(currentE, serializer, currentE.getTagName());
			}

			serializer.endTag(namespace, tagname);

		} catch (Exception ex) {
			System.err.println("CT_MCS");
			System.err.println(ex);
		}
	}
}

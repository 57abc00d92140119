package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * MatrixRow (Matrix Row)
 * 
 * Specifies a matrix row contained within this matrix object. Matrix rows are one of the only
 * language constructs that have no sort of wrapper for the run(s) held within its content. In this
 * particular case the <mr> tag itself is considered that wrapper.
 * 
 * 
 */
@NotThreadSafe
public class CT_MR extends OfficeElement {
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
	 * Each appended e becomes one cell of the row, left to right in append order.
	 */
	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		Class<?> eClass = e.getClass();

		// e (Base)
		if (CT_OMathArg.class.isAssignableFrom(eClass))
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
			CT_MR ele = (CT_MR) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/*
			 * (zeroOrMore) 1. e
			 */

			/**
			 * collect ele's children
			 */
			Iterator<OfficeElement> iter = ele.getMembers();

			// A row with no members is written as an empty mr element.
			while (iter.hasNext()) {

				OfficeElement currentE = iter.next();
				currentE.serialize(currentE, serializer, currentE.getTagName());
			}

			serializer.endTag(namespace, tagname);

		} catch (Exception ex) {
			// Any serializer error is printed and swallowed, not rethrown.
			System.err.println("CT_MR");
			System.err.println(ex);
		}
	}
}

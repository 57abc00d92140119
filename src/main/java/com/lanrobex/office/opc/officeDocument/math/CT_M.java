/*
 * Holds the children of a matrix element in a list and writes them as XML in the math namespace.
 * Children are added with appendMember, which does not consult isValidateMember, so type checks
 * and child order rest with the caller. serialize opens the tag, lets each child write itself in
 * insertion order, then closes the tag.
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
 * Matrix (Matrix Object)
 * 
 * The top level matrix object.
 * 
 * 
 */
@NotThreadSafe
public class CT_M extends OfficeElement {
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
	 * Accepts matrix properties or matrix rows, including their subclasses, since the element's
	 * runtime class is tested with isAssignableFrom; a null element throws on getClass.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<?> eClass = e.getClass();

		// mPr (Matrix Properties)
		if (CT_MPr.class.isAssignableFrom(eClass))
			return true;

		// mr (Matrix Row)
		if (CT_MR.class.isAssignableFrom(eClass))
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
			CT_M ele = (CT_M) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/*
			 * (zeroOrOne) 1. mPr (zeroOrMore) 1. mr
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
			System.err.println("CT_M");
			System.err.println(ex);
		}
	}
}

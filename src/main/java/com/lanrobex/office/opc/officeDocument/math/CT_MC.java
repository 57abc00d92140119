/*
 * Holds the children of a matrix column element and writes them under the given tag in the math
 * namespace. appendMember stores elements in insertion order without checking them against
 * isValidateMember. serialize nests each child's own output, written with the child's own tag
 * name, between this element's start and end tags.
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
 * MatrixColumn (Matrix Column)
 * 
 * Specifies a matrix column in the top level matrix object
 * 
 * 
 */
@NotThreadSafe
public class CT_MC extends OfficeElement {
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
	 * Only column properties pass; isInstance on the element itself returns false for null rather
	 * than throwing.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Object eClass = e;

		// mcPr (Matrix Column Properties)
		if (CT_MCPr.class.isInstance(eClass))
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
			// e must be a CT_MC; otherwise the cast fails and control falls to the catch below.
			CT_MC ele = (CT_MC) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/*
			 * (zeroOrOne) 1. mcPr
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
			System.err.println("CT_MC");
			System.err.println(ex);
		}
	}
}

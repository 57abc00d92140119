package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * MatrixColumnProperties (Matrix Column Properties)
 * 
 * Specifies properties for a matrix column.
 * 
 * 
 */

@NotThreadSafe
public class CT_MCPr extends OfficeElement {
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
	 * Append count before mcJc; serialize keeps insertion order and does not sort.
	 */
	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		Object eClass = e;

		// count (Number of Matrix Columns to Span)
		if (CT_Integer255.class.isInstance(eClass))
			return true;

		// mcJc (Matrix Column Justification)
		if (CT_XAlign.class.isInstance(eClass))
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
			CT_MCPr ele = (CT_MCPr) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/*
			 * (zeroOrOne) 1. count (zeroOrOne) 1. mcJc
			 */

			/**
			 * collect ele's children
			 */
			Iterator<OfficeElement> iter = ele.getMembers();

			// Each child writes its own tag, so count and mcJc appear under their own names.
			while (iter.hasNext()) {

				OfficeElement currentE = iter.next();
				currentE.serialize(currentE, serializer, currentE.getTagName());
			}

			serializer.endTag(namespace, tagname);

		} catch (Exception ex) {
			// Errors are logged to stderr and swallowed, so the caller never sees a failure.
			System.err.println("CT_MCPr");
			System.err.println(ex);
		}
	}
}

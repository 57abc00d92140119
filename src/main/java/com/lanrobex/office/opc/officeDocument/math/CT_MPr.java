/*
 * Holds the property children of a matrix and writes them as a single element in the math
 * namespace. Validation is by Java type only: isValidateMember names each accepted class, and
 * since several property kinds share a class, any element of that class passes whatever its tag.
 * appendMember keeps insertion order without validating, and serialize writes members in exactly
 * that order between the start and end tags.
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
 * MatrixProperties (Matrix Properties)
 * 
 * Specifies properties that apply to this matrix.
 * 
 * 
 */
@NotThreadSafe
public class CT_MPr extends OfficeElement {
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
	 * Returns true at the first matching check; null matches none and yields false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Object eClass = e;

		if (CT_YAlign.class.isInstance(eClass))
			return true;

		if (CT_OnOff.class.isInstance(eClass))
			return true;

		if (CT_SpacingRule.class.isInstance(eClass))
			return true;

		if (CT_SpacingRule.class.isInstance(eClass))
			return true;

		if (CT_UnSignedInteger.class.isInstance(eClass))
			return true;

		if (CT_UnSignedInteger.class.isInstance(eClass))
			return true;

		if (CT_UnSignedInteger.class.isInstance(eClass))
			return true;

		if (CT_MCS.class.isInstance(eClass))
			return true;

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
			CT_MPr ele = (CT_MPr) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/**
			 * collect ele's children
			 */
			Iterator<OfficeElement> iter = ele.getMembers();

			while (iter.hasNext()) {

				OfficeElement currentE = iter.next();
				currentE.serialize(currentE, serializer, currentE.getTagName());
			}

			// Reached only if every child serialized without throwing; otherwise the catch below
			// prints to standard error and the end tag is not written.
			serializer.endTag(namespace, tagname);

		} catch (Exception ex) {
			System.err.println("CT_MPr");
			System.err.println(ex);
		}
	}
}

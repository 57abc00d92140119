/*
 * Holds document-wide math property children and serializes them as one element in the math
 * namespace. Membership is decided by runtime type alone, so an element of an accepted class such
 * as CT_TwipsMeasure or CT_OnOff passes whatever property it stands for, and nothing limits how
 * many of each are appended. appendMember skips validation and keeps insertion order; serialize
 * writes the tag, has each member write itself with its own tag name, and closes the tag.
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
 * MathematicalProperties (Mathematical Properties)
 * 
 * Defines the key properties of the mathematical content stored within this WordprocessingML document.
 * 
 * 
 */
@NotThreadSafe
public class CT_MathPr extends OfficeElement {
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
	 * Tests the element against each accepted class in turn and returns true at the first match;
	 * null fails every isInstance check and gives false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Object eClass = e;

		if (CT_String.class.isInstance(eClass))
			return true;

		if (CT_BreakBin.class.isInstance(eClass))
			return true;

		if (CT_BreakBinSub.class.isInstance(eClass))
			return true;

		if (CT_OnOff.class.isInstance(eClass))
			return true;

		if (CT_OnOff.class.isInstance(eClass))
			return true;

		if (CT_TwipsMeasure.class.isInstance(eClass))
			return true;

		if (CT_TwipsMeasure.class.isInstance(eClass))
			return true;

		if (CT_OMathJc.class.isInstance(eClass))
			return true;

		if (CT_TwipsMeasure.class.isInstance(eClass))
			return true;

		if (CT_TwipsMeasure.class.isInstance(eClass))
			return true;

		if (CT_TwipsMeasure.class.isInstance(eClass))
			return true;

		if (CT_TwipsMeasure.class.isInstance(eClass))
			return true;

		if (CT_TwipsMeasure.class.isInstance(eClass))
			return true;

		if (CT_OnOff.class.isInstance(eClass))
			return true;

		if (CT_LimLoc.class.isInstance(eClass))
			return true;

		if (CT_LimLoc.class.isInstance(eClass))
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
			CT_MathPr ele = (CT_MathPr) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/**
			 * collect ele's children
			 */
			Iterator<OfficeElement> iter = ele.getMembers();

			while (iter.hasNext()) {

				OfficeElement currentE = iter.next();
				// Children recurse with the same serializer, so their output lands between this
				// start tag and the end tag below.
				currentE.serialize(currentE, serializer, currentE.getTagName());
			}

			serializer.endTag(namespace, tagname);

		} catch (Exception ex) {
			System.err.println("CT_MathPr");
			System.err.println(ex);
		}
	}
}

package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * n-Ary Object
 * 
 * Specifies an n-ary object. n-ary objects are objects which have both a variable that the operation
 * is being performed upon as well as a superscript and a subscript value sent for either on the
 * left/right side of the object or on top/bottom.
 * [Example: Consider the following WordprocessingML for the n-ary object.
 * 
 * <m:nary> <m:naryPr> <m:ctrlPr> < m:rPr > <m:sz m:val=”24” /> </m:rPr> </m:ctrlPr> </m:naryPr> <m:sub> <m:r> <m:t>x=1</m:t> </m:r> </m:sub> <m:sup> <m:r> <m:t>x = 1</m:t> </m:r>
 * </m:sup> <m:e> <m:r> <m:t>symbol</m:t> </m:r> </m:e> </m:nary>
 * 
 * end example]
 * 
 * 
 */
@NotThreadSafe
public class CT_Nary extends OfficeElement {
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
	 * Output keeps append order, so callers must append naryPr, then sub, then sup, then e. Sub,
	 * sup and e share one class and are told apart only by their own tag names.
	 */
	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		Class<?> eClass = e.getClass();

		// naryPr (n-Ary Properties)
		if (CT_NaryPr.class.isInstance(e))
			return true;

		// sub (Subscript Argument)
		if (CT_OMathArg.class.isInstance(e))
			return true;

		// sup (Superscript Argument)
		if (CT_OMathArg.class.isInstance(e))
			return true;

		// e (Base)
		if (CT_OMathArg.class.isInstance(e))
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
			CT_Nary ele = (CT_Nary) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/*
			 * (zeroOrOne) 1. naryPr 2. sub 3. sup 4. e
			 */

			/**
			 * collect ele's children
			 */
			Iterator<OfficeElement> iter = ele.getMembers();

			// Children are written one after another, exactly in list order.
			while (iter.hasNext()) {

				OfficeElement currentE = iter.next();
				currentE.serialize(currentE, serializer, currentE.getTagName());
			}

			serializer.endTag(namespace, tagname);

		} catch (Exception ex) {
			// Errors are logged to stderr and swallowed, so the caller never sees a failure.
			System.err.println("CT_Nary");
			System.err.println(ex);
		}
	}
}

package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * UpperLimit (Upper Limit Object)
 * 
 * [Example: Below is an example with upper limit property. Consider the WordprocessingML for an upper limit object:
 * 
 * <m:limUpp> <m:e> <m:r> <m:t>lim</m:t> </m:r> </m:e> <m:lim> <m:r> <m:t>x</m:t> </m:r> <m:r>
 * <m:t>y</m:t> </m:r> <m:r> <m:t>z</m:t> </m:r> </m:lim> </m:limUpp>
 * 
 * The rendered output of the upper limit object would be:
 * 
 * xyz
 * 
 * lim
 * 
 * end example]
 * 
 * 
 */
@NotThreadSafe
public class CT_LimUpp extends OfficeElement {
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
	 * Output order equals append order, so callers must append limUppPr, then e, then lim.
	 */
	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		Class<?> eClass = e.getClass();

		if (CT_LimUppPr.class.isInstance(e))
			return true;

		if (CT_OMathArg.class.isInstance(e))
			return true;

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
			// A wrong element type throws here; the catch below logs it and writes nothing.
			CT_LimUpp ele = (CT_LimUpp) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/*
			 * 1. limUppPr 2. e 3. lim
			 */

			/**
			 * collect ele's children
			 */
			Iterator<OfficeElement> iter = ele.getMembers();

			while (iter.hasNext()) {

				OfficeElement currentE = iter.next();
				// Each child is written under its own getTagName, not a name chosen by this
				// parent.
				currentE.serialize(currentE, serializer, currentE.getTagName());
			}

			serializer.endTag(namespace, tagname);

		} catch (Exception ex) {
			// Errors are logged to stderr and swallowed, so the caller never sees a failure.
			System.err.println("CT_LimUpp");
			System.err.println(ex);
		}
	}
}

package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * LowerLimit Object (Lower Limit Object)
 * 
 * [Example: Below is an example with lower limit object. Consider the WordprocessingML
 * for a lower limit object:
 * 
 * <m:limLow> <m:e> <m:r> <m:t>lim</m:t> </m:r> </m:e> <m:lim> <m:r> <m:t>x</m:t> </m:r> <m:r>
 * <m:t>y</m:t> </m:r> <m:r> <m:t>z</m:t> </m:r> </m:lim> </m:limLow> The rendered output of the lower
 * limit object would be:
 * 
 * lim
 * 
 * xyz
 * 
 * end example]
 * 
 * 
 */
@NotThreadSafe
public class CT_LimLow extends OfficeElement {
	/**
	 * Fixed serial version id, shared by every element class in this package.
	 */
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The iterator is live over the internal list: appending while iterating fails on the next
	 * step.
	 */
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Members are kept in call order, and serialize writes them in that same order, so callers
	 * must append limLowPr, then e, then lim.
	 */
	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		Class<?> eClass = e.getClass();

		if (CT_LimLowPr.class.isInstance(e))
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
			CT_LimLow ele = (CT_LimLow) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/*
			 * 1. limLowPr 2. e 3. lim
			 */

			/**
			 * collect ele's children
			 */
			Iterator<OfficeElement> iter = ele.getMembers();

			// An empty member list still yields an empty start and end tag pair.
			while (iter.hasNext()) {

				OfficeElement currentE = iter.next();
				// Each child names its own tag, while this element's name comes from the caller.
				currentE.serialize(currentE, serializer, currentE.getTagName());
			}

			serializer.endTag(namespace, tagname);

		} catch (Exception ex) {
			// Errors are logged to stderr and swallowed, so the caller never sees a failure.
			System.err.println("CT_LimLow");
			System.err.println(ex);
		}
	}
}

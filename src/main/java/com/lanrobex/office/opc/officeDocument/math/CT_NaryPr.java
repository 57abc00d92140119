package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Holds the child elements of this element in append order. Instances are not safe to share across
 * threads without outside locking.
 */
@NotThreadSafe
public class CT_NaryPr extends OfficeElement {
	
	private static final long serialVersionUID = -1L;

	/**
	 * All of the members in this element. Non null.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_NaryPr() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	/**
	 * Returns an iterator over all members in this element, in the order in
	 * which they were appended.
	 * 
	 * @return non-null, possibly empty;
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds an item to the end of the members list.
	 */
	public void appendMember(OfficeElement e) {
		// Nothing is checked here: null or any element type is stored as given, and duplicates are
		// kept.
		members.add(e);
	}

	/**
	 * Determines whether the given member is valid to be added to the members
	 * for this class.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_Char.class.isInstance(e)) {
			return true;
		}

		if (CT_LimLoc.class.isInstance(e)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(e)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(e)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(e)) {
			return true;
		}

		if (CT_CtrlPr.class.isInstance(e)) {
			return true;
		}

		return false;

	}

	@Override
	public void serialize(OfficeElement objectName, XmlSerializer serializer,
			String namespace) {
		try {
			// The element written is the one passed in, not necessarily this instance. Any other
			// type fails the cast and ends in the catch below.
			CT_NaryPr objCT_NaryPr = (CT_NaryPr) objectName;

			// The parameter named namespace is used as the local tag name, and the math schema URI
			// is used as the namespace.
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/officeDocument/2006/math",
							namespace);

			Iterator<OfficeElement> objList = objCT_NaryPr.getMembers();
			while (objList.hasNext()) {
				OfficeElement obj = objList.next();
				// Each child is written under its own tag name, in append order.
				obj.serialize(obj, serializer, obj.getTagName());
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/officeDocument/2006/math",
							namespace);
		} catch (Exception e) {
			System.err.println("CT_NaryPr");
			System.err.println(e);
		}

	}
}

/*
 * Holds a settings element with no attributes of its own, whose valid children are CT_OnOff flags
 * and CT_CompatSetting entries. appendMember stores any child in order. serialize writes the start
 * tag, each child through its own serialize and getTagName, and the end tag. Neither appendMember
 * nor serialize calls isValidateMember. Exceptions are printed to standard error and swallowed.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Compat extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * One mixed list holds both CT_OnOff and CT_CompatSetting children, so their relative order in
	 * the output is exactly the order they were appended.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No type check is made; even a child that isValidateMember rejects is stored and written.
	 */
	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * The result is true exactly for instances of CT_OnOff or CT_CompatSetting, or their
	 * subclasses, and false otherwise. A null child gives false without throwing, because
	 * isInstance(null) is false.
	 */
	public boolean isValidateMember(OfficeElement child) {
		OfficeElement cls = child;
		// The branches are tested from the top down, so any CT_OnOff child stops at this first
		// test and no later CT_OnOff branch changes the outcome.
		if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_CompatSetting.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_OnOff.class.isInstance(cls)) {
			return true;
		} else if (CT_CompatSetting.class.isInstance(cls)) {
			return true;
		}

		// Reached for null and for any type other than the two accepted above.
		return false;

	}

	/**
	 * members starts empty, so serializing a new instance writes only an empty element.
	 */
	public CT_Compat() {
		this.members = new LinkedList<OfficeElement>();

	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String elementName) {
		try {
			// parent is read as a CT_Compat; any other type throws ClassCastException, which is
			// caught and only printed.
			CT_Compat parentTmp = ((CT_Compat) parent);
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);

			// Children write themselves: each one receives itself as parent and its own getTagName
			// as the element name.
			Iterator<OfficeElement> itParentTmpChildren = parentTmp.getMembers();
			while (itParentTmpChildren.hasNext()) {
				OfficeElement elem = itParentTmpChildren.next();
				elem.serialize(elem, s, elem.getTagName());

			}

			// endTag must get the same namespace and name that startTag got, so elementName is
			// reused here.
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			// The exception is printed and not rethrown. If it came from a child, the later
			// children and the end tag are not written.
			System.err.println("CT_Compat");
			System.err.println(e);
		}
	}

}

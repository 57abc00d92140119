/*
 * Writes one WordprocessingML element with an optional val attribute followed by any appended
 * children. isValidateMember rejects every element, yet appendMember stores whatever it is given,
 * and serialize writes it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OnOff extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		// getClass() makes a null argument throw NullPointerException; every other argument gets
		// false.
		member.getClass();
		return false;
	}

	/**
	 * val is optional; the val attribute is written only when val is set. Other errors are only
	 * printed.
	 */
	@Override
	public void serialize(OfficeElement src, XmlSerializer s, String tagName) {
		try {
			CT_OnOff formattedObj = (CT_OnOff) src;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// add attributes
			if (formattedObj.val != null) {
				// XmlSerializer accepts attribute calls only between startTag and the first child,
				// so this must stay before the loop.
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", formattedObj.val.toString());
			}
			// add elements
			Iterator<OfficeElement> itr = formattedObj.getMembers();
			while (itr.hasNext()) {
				OfficeElement element = itr.next();
				element.serialize(element, s, element.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_OnOff");
			System.err.println(e);
		}
	}
}

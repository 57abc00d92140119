/*
 * Holds an ordered list of child elements and writes them inside one start and end tag pair in the
 * WordprocessingML main namespace. isValidateMember reports whether a child's type is one this
 * element accepts, but appendMember adds any element without consulting it. serialize hands each
 * child to its own serialize with the child's tag name, so the output nests recursively.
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
public class CT_WebSettings extends OfficeElement {

	private static final long serialVersionUID = -1L;

	private @Nonnull
	List<OfficeElement> members;

	public CT_WebSettings() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Uses Class.isInstance, so subclasses of the listed types also pass, and a null member
	 * returns false rather than throwing.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_Frameset.class.isInstance(member))
			return true;

		if (CT_Divs.class.isInstance(member))
			return true;

		if (CT_String.class.isInstance(member))
			return true;

		if (CT_OptimizeForBrowser.class.isInstance(member))
			return true;
		if (CT_OnOff.class.isInstance(member))
			return true;

		if (CT_OnOff.class.isInstance(member))
			return true;

		if (CT_OnOff.class.isInstance(member))
			return true;

		if (CT_OnOff.class.isInstance(member))
			return true;

		if (CT_OnOff.class.isInstance(member))
			return true;

		if (CT_OnOff.class.isInstance(member))
			return true;

		if (CT_DecimalNumber.class.isInstance(member))
			return true;

		if (CT_TargetScreenSz.class.isInstance(member))
			return true;

		if (CT_OnOff.class.isInstance(member))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement src, XmlSerializer xmlSer, String tagName) {
		try {
			CT_WebSettings srcEle = (CT_WebSettings) src;
			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			xmlSer.startTag(ns, tagName);

			Iterator<OfficeElement> itr = srcEle.getMembers();
			OfficeElement member = null;
			while (itr.hasNext()) {
				member = itr.next();
				member.serialize(member, xmlSer, member.getTagName());
			}
			xmlSer.endTag(ns, tagName);
		} catch (Exception e) {
			// The exception is only logged, not rethrown, so a failing child leaves this start tag
			// unclosed in the serializer and the caller sees no error.
			System.err.println("CT_WebSettings");
			System.err.println(e);
		}
	}
}

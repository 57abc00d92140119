/*
 * Models an element with a required val attribute and no accepted children, and writes it as XML
 * through an XmlSerializer. serialize opens the tag in the WordprocessingML main namespace, writes
 * val, serializes any appended members in insertion order, then closes the tag. Unlike the sibling
 * classes, it rethrows failures wrapped in a RuntimeException rather than only logging them.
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
public class CT_View extends OfficeElement {

	private static final long serialVersionUID = -1L;
	public @Nonnull
	String val;

	private @Nonnull
	List<OfficeElement> members;

	public CT_View() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	public boolean isValidateMember(OfficeElement member) {
		// No child elements are accepted
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement src, XmlSerializer xmlSer, String tagName) {
		try {
			CT_View srcEle = (CT_View) src;
			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			xmlSer.startTag(ns, tagName);

			// A null val throws here; the catch then rethrows it wrapped, with the start tag
			// already emitted.
			xmlSer.attribute(ns, "val", srcEle.val.toString());

			Iterator<OfficeElement> itr = srcEle.getMembers();
			OfficeElement member = null;
			while (itr.hasNext()) {
				member = itr.next();
				member.serialize(member, xmlSer, member.getTagName());
			}
			xmlSer.endTag(ns, tagName);
		} catch (Exception e) {
			System.err.println("CT_View");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}

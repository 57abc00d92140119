/*
 * Models an element with an optional val and a required percent attribute and writes it through an
 * XmlSerializer: a start tag in the WordprocessingML main namespace, then the attributes, then
 * appended members in insertion order, then the end tag.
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
public class CT_Zoom extends OfficeElement {

	private static final long serialVersionUID = -1L;
	public @Nullable
	String val;
	public @Nonnull
	String percent;

	private @Nonnull
	List<OfficeElement> members;

	public CT_Zoom() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Returns false for every non-null member; a null member throws on getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		// No child elements are accepted
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement src, XmlSerializer xmlSer, String tagName) {
		try {
			CT_Zoom srcEle = (CT_Zoom) src;
			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			xmlSer.startTag(ns, tagName);

			// val is optional and is written only when set; percent must always be set.
			if (srcEle.val != null) {
				xmlSer.attribute(ns, "val", srcEle.val.toString());
			}
			// With percent null this throws; the catch logs and returns, leaving the start tag,
			// and val if set, written but unclosed. Example: val null and percent "100" gives one
			// element with only the percent attribute.
			xmlSer.attribute(ns, "percent", srcEle.percent.toString());

			Iterator<OfficeElement> itr = srcEle.getMembers();
			OfficeElement member = null;
			while (itr.hasNext()) {
				member = itr.next();
				member.serialize(member, xmlSer, member.getTagName());
			}
			xmlSer.endTag(ns, tagName);
		} catch (Exception e) {
			System.err.println("CT_Zoom");
			System.err.println(e);
		}
	}
}

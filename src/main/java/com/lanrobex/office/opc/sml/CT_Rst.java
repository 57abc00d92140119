/*
 * Holds rich-text content as an ordered list of child elements with no attributes of its own.
 * serialize wraps the children in a single element opened with a null namespace, writing each
 * child under its own tag in the order it was added.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Rst extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Tests ST_XstringType, CT_RElt, CT_PhoneticRun and CT_PhoneticPr in that order, and returns
	 * true at the first class the element is assignable to. Otherwise it returns false. A null
	 * argument throws NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement m) {

		Class<?> cls = m.getClass();
		boolean ret = false;
		ret = ST_XstringType.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RElt.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_PhoneticRun.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_PhoneticPr.class.isAssignableFrom(cls);
		if (ret)
			return true;

		return false;
	}

	public CT_Rst() {
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			CT_Rst rep = (CT_Rst) obj;

			// Passing null as the namespace writes the tag without a namespace. endTag must use
			// the same null and tag name to close it.
			serializer.startTag(null, tagname);

			Iterator<OfficeElement> it = rep.getMembers();
			while (it.hasNext()) {
				OfficeElement reb = it.next();
				reb.serialize(reb, serializer, reb.getTagName());
			}

			serializer.endTag(null, tagname);
		} catch (Exception ex) {
			System.err.println("CT_Rst");
			System.err.println(ex);
		}
	}
}

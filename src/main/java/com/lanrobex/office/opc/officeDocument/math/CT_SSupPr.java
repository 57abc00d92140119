/*
 * Models a math property element that keeps its children in insertion order and writes them out as
 * nested XML. appendMember adds children and getMembers reads them back. serialize writes a start
 * tag in the math namespace, then each member in order under that member's own tag name, then the
 * end tag.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SSupPr extends OfficeElement {

	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		this.members.add(element);
	}

	/**
	 * Only CT_CtrlPr instances pass, and isInstance also gives false for null. appendMember does
	 * not consult this check.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_CtrlPr.class.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_SSupPr pr;
		try {
			pr = (CT_SSupPr) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);

				Iterator<OfficeElement> iterator = pr.getMembers();
				while (iterator.hasNext()) {
					OfficeElement member = iterator.next();
					member.serialize(member, serializer, member.getTagName());
				}
				
			serializer.endTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);
		} catch (Exception e) {
			System.err.println("CT_SSupPr");
			System.err.println(e);
		}
	}

}

/*
 * Carries a single string attribute, val, and an ordered child list, and writes them as one
 * WordprocessingML element through serialize. serialize writes the start tag, val, the children in
 * append order and the end tag. On any exception it prints the class name and the exception to
 * standard error and returns normally, so the caller gets no exception and the output may be left
 * without its end tag.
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
public class CT_DecimalNumberOrPrecent extends OfficeElement {

	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	/**
	 * Always returns false; appendMember adds any element without asking it.
	 */
	public boolean isValidateMember(OfficeElement o) {
		Class<?> thisClass = o.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement out, XmlSerializer xmlMsg, String tagName) {
		try {
			CT_DecimalNumberOrPrecent data = (CT_DecimalNumberOrPrecent) out;
			xmlMsg.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			StringBuilder sb = new StringBuilder();
			sb.append(data.val.toString());
			xmlMsg.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", sb.toString());
			
			Iterator<OfficeElement> it = data.getMembers();
			while (it.hasNext()) {
				OfficeElement member = it.next();
				member.serialize(member, xmlMsg, member.getTagName());
			}
			xmlMsg.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_DecimalNumberOrPrecent");
			System.err.println(e);
			
		}
	}		

private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public @Nonnull String val;

}

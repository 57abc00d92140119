/*
 * Represents a WordprocessingML element with a single string attribute, val, together with an
 * ordered list of child elements that serialize writes after the attribute. serialize casts its
 * out argument, then writes the start tag, the val attribute, each appended child in append order
 * and the end tag. Any exception is printed to standard error and rethrown as an
 * IllegalStateException.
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
public class CT_DecimalNumber extends OfficeElement {

	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	public boolean isValidateMember(OfficeElement o) {
		Class<?> thisClass = o.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement out, XmlSerializer xmlMsg, String tagName) {
		try {
			CT_DecimalNumber data = (CT_DecimalNumber) out;
			xmlMsg.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			StringBuilder sb = new StringBuilder();
			// val must be non-null; otherwise the exception is rethrown below after the start tag
			// is already written.
			sb.append(data.val.toString());
			xmlMsg.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", sb.toString());
			
			// Attributes must come before children. The XmlPull serializer rejects an attribute
			// call once child content has been written, so this loop has to stay after the val
			// attribute.
			Iterator<OfficeElement> it = data.getMembers();
			while (it.hasNext()) {
				OfficeElement member = it.next();
				member.serialize(member, xmlMsg, member.getTagName());
			}
			xmlMsg.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_DecimalNumber");
			System.err.println(e);
			throw new IllegalStateException(e);
		}
	}		

private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public @Nonnull String val;

}

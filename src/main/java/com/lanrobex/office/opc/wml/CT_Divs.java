/*
 * Collects CT_Div children and writes them in append order inside one WordprocessingML element
 * with no attributes. Because CT_Div accepts CT_Divs as a child, a CT_Div and a CT_Divs can nest
 * inside each other, and serialize descends through both.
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
public class CT_Divs extends OfficeElement {

	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	public boolean isValidateMember(OfficeElement o) {
		if(CT_Div.class.isInstance(o)) 
			return true;
		return false;
	}	

	@Override
	public void serialize(OfficeElement out, XmlSerializer xmlMsg, String tagName) {
		try {
			CT_Divs data = (CT_Divs) out;
			xmlMsg.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// With no members, only the start and end tags are written, which gives an empty
			// element.
			Iterator<OfficeElement> it = data.getMembers();
			while (it.hasNext()) {
				OfficeElement member = it.next();
				member.serialize(member, xmlMsg, member.getTagName());
			}
			xmlMsg.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_Divs");
			System.err.println(e);
			
		}
	}		

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

}

/*
 * Groups the border child elements of a div and writes them as one WordprocessingML element with
 * no attributes of its own. isValidateMember accepts only CT_Border instances, but appendMember
 * stores any element. serialize writes every stored member in append order between the start and
 * end tags.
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
public class CT_DivBdr extends OfficeElement {

	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	public boolean isValidateMember(OfficeElement o) {
		if(CT_Border.class.isInstance(o)) 
			return true;
		else if(CT_Border.class.isInstance(o)) 
			return true;
		else if(CT_Border.class.isInstance(o)) 
			return true;
		else if(CT_Border.class.isInstance(o)) 
			return true;
		return false;
	}	

	@Override
	public void serialize(OfficeElement out, XmlSerializer xmlMsg, String tagName) {
		try {
			CT_DivBdr data = (CT_DivBdr) out;
			xmlMsg.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			Iterator<OfficeElement> it = data.getMembers();
			while (it.hasNext()) {
				OfficeElement member = it.next();
				member.serialize(member, xmlMsg, member.getTagName());
			}
			xmlMsg.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_DivBdr");
			System.err.println(e);
			
		}
	}		

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

}

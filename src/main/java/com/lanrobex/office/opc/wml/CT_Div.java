/*
 * Represents a WordprocessingML div with a required BigInteger id attribute and an ordered list of
 * child elements. isValidateMember accepts CT_OnOff, CT_SignedTwipsMeasure, CT_DivBdr and CT_Divs,
 * and CT_Divs in turn accepts CT_Div, so serialize can recurse through nested divs to any depth.
 * appendMember stores any element without that check. Exceptions during writing are printed to
 * standard error and not rethrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Div extends OfficeElement {

	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	public boolean isValidateMember(OfficeElement o) {
		if(CT_OnOff.class.isInstance(o)) 
			return true;
		else if(CT_OnOff.class.isInstance(o)) 
			return true;
		else if(CT_SignedTwipsMeasure.class.isInstance(o)) 
			return true;
		else if(CT_SignedTwipsMeasure.class.isInstance(o)) 
			return true;
		else if(CT_SignedTwipsMeasure.class.isInstance(o)) 
			return true;
		else if(CT_SignedTwipsMeasure.class.isInstance(o)) 
			return true;
		else if(CT_DivBdr.class.isInstance(o)) 
			return true;
		else if(CT_Divs.class.isInstance(o)) 
			return true;
		return false;
	}	

	@Override
	public void serialize(OfficeElement out, XmlSerializer xmlMsg, String tagName) {
		try {
			CT_Div data = (CT_Div) out;
			xmlMsg.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			StringBuilder sb = new StringBuilder();
			// BigInteger.toString gives plain decimal with no size limit, so an id of 1048576 is
			// written as id="1048576". A null id throws here, before any child is written.
			sb.append(data.id.toString());
			xmlMsg.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", sb.toString());
			
			Iterator<OfficeElement> it = data.getMembers();
			while (it.hasNext()) {
				OfficeElement member = it.next();
				member.serialize(member, xmlMsg, member.getTagName());
			}
			xmlMsg.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_Div");
			System.err.println(e);
			
		}
	}		

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public @Nonnull BigInteger id;

}

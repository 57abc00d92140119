/*
 * Holds an ordered list of child elements and writes them between one start tag and one end tag in
 * the WordprocessingML main namespace, with no attributes of its own. isValidateMember accepts
 * CT_LongHexNumber children. appendMember checks nothing itself, so a caller that wants the check
 * must call isValidateMember first.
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
public class CT_DocRsids extends OfficeElement {

    private static final long serialVersionUID = -1;
    
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	
	public boolean isValidateMember(OfficeElement member) {
		
		if (CT_LongHexNumber.class.isInstance(member)) {
			return true;
		}
		
		if (CT_LongHexNumber.class.isInstance(member)) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serial, String tag) {
		try{
			CT_DocRsids element = (CT_DocRsids) ele;
			serial.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			Iterator<OfficeElement> members = element.getMembers();
	        while (members.hasNext()) {
	        	OfficeElement ele2 = members.next();
	        	ele2.serialize(ele2, serial, ele2.getTagName());
	        }
	        serial.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_DocRsids");
			System.err.println(e);
		}
	}
	

}

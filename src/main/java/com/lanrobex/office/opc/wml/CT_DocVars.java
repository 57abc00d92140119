/*
 * Writes a container element with no attributes: its start tag in the WordprocessingML main
 * namespace, then each appended child in append order, then its end tag. isValidateMember accepts
 * only CT_DocVar instances, and subclasses too, because the test uses isInstance. appendMember
 * does not call it.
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
public class CT_DocVars extends OfficeElement {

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
		
		if (CT_DocVar.class.isInstance(member)) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serial, String tag) {
		try{
			CT_DocVars element = (CT_DocVars) ele;
			serial.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			Iterator<OfficeElement> members = element.getMembers();
	        while (members.hasNext()) {
	        	OfficeElement ele2 = members.next();
	        	ele2.serialize(ele2, serial, ele2.getTagName());
	        }
	        serial.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e) {
			// A failure is printed to standard error and not rethrown, so the caller cannot tell
			// from the return that writing failed.
			System.err.println("CT_DocVars");
			System.err.println(e);
		}
	}
	

}

/*
 * Writes one element with two required attributes, name then val, in the WordprocessingML main
 * namespace, followed by any appended children and the end tag. CT_DocVars accepts it as a child,
 * so it is usually written through that container's child loop.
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
public class CT_DocVar extends OfficeElement {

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
		Class memberClass = member.getClass();
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serial, String tag) {
		try{
			CT_DocVar element = (CT_DocVar) ele;
			serial.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			// Both attributes are written without null checks, so name and val must be set before
			// serialize is called. A null field throws inside the try and the error is only
			// printed.
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", element.name.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", element.val.toString());
			Iterator<OfficeElement> members = element.getMembers();
	        while (members.hasNext()) {
	        	OfficeElement ele2 = members.next();
	        	ele2.serialize(ele2, serial, ele2.getTagName());
	        }
	        serial.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e) {
			// The failure is reported on standard error only and not rethrown, so serialize
			// returns normally.
			System.err.println("CT_DocVar");
			System.err.println(e);
		}
	}
	
	@Nonnull
	public String name;
	@Nonnull
	public String val;

}

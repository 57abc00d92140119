/*
 * Writes the document element: an optional conformance attribute, then the appended children in
 * order, inside one tag of the WordprocessingML main namespace. isValidateMember accepts
 * CT_Background and CT_Body instances and rejects everything else. appendMember does not call it,
 * so the type and order of the children are left to the caller.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Document extends OfficeElement {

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
		
		if (CT_Background.class.isInstance(member)) {
			return true;
		}
		
		if (CT_Body.class.isInstance(member)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * A failure is printed and then rethrown wrapped in RuntimeException, so a broken write stops
	 * the caller instead of returning normally.
	 */
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serial, String tag) {
		try{
			CT_Document element = (CT_Document) ele;
			serial.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			// conformance is marked nullable, so the attribute is written only when it is set.
			if (element.conformance != null) {
				serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "conformance", element.conformance.toString());
			}
			Iterator<OfficeElement> members = element.getMembers();
	        while (members.hasNext()) {
	        	OfficeElement ele2 = members.next();
	        	ele2.serialize(ele2, serial, ele2.getTagName());
	        }
	        serial.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_Document");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
	@Nullable
	public String conformance;

}

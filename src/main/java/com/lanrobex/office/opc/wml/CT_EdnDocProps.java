/*
 * Writes a container element with no attributes: its start tag in the WordprocessingML main
 * namespace, its children in append order, and its end tag. isValidateMember accepts instances of
 * five child classes: CT_EdnPos, CT_NumFmt, CT_DecimalNumber, CT_NumRestart and CT_FtnEdnSepRef.
 * appendMember does not consult it, so a caller that wants the check must make it before
 * appending.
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
public class CT_EdnDocProps extends OfficeElement {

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
		
		// Each test uses isInstance, so subclasses of these classes are accepted too, and the
		// first match returns true at once.
		if (CT_EdnPos.class.isInstance(member)) {
			return true;
		}
		
		if (CT_NumFmt.class.isInstance(member)) {
			return true;
		}
		
		if (CT_DecimalNumber.class.isInstance(member)) {
			return true;
		}
		
		if (CT_NumRestart.class.isInstance(member)) {
			return true;
		}
		
		if (CT_FtnEdnSepRef.class.isInstance(member)) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serial, String tag) {
		try{
			CT_EdnDocProps element = (CT_EdnDocProps) ele;
			serial.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			Iterator<OfficeElement> members = element.getMembers();
	        while (members.hasNext()) {
	        	OfficeElement ele2 = members.next();
	        	ele2.serialize(ele2, serial, ele2.getTagName());
	        }
	        serial.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_EdnDocProps");
			System.err.println(e);
		}
	}
	

}

/*
 * Holds drawing children and writes them in append order inside one tag of the WordprocessingML
 * main namespace. Besides the general list, appendMember keeps two typed views: anchors go to
 * anchor, inlines to inline, and anything else goes only to members. serialize reads members
 * alone, so the typed lists serve callers that want the children by kind.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Anchor;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Inline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Drawing extends OfficeElement {

    private static final long serialVersionUID = -1;
    
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The typed lists are filled only here, so adding to anchor or inline directly leaves members,
	 * and with it the written output, unchanged. For example, appending an anchor and then an
	 * inline gives members a size of two and anchor and inline one entry each.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_Anchor.class.isInstance(member)) {
			anchor.add((CT_Anchor) member);
		} else if (CT_Inline.class.isInstance(member)) {
			inline.add((CT_Inline) member);
		}
	}
	
	public boolean isValidateMember(OfficeElement member) {
		
		if (CT_Anchor.class.isInstance(member)) {
			return true;
		}
		
		if (CT_Inline.class.isInstance(member)) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serial, String tag) {
		try{
			CT_Drawing element = (CT_Drawing) ele;
			serial.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			Iterator<OfficeElement> members = element.getMembers();
	        while (members.hasNext()) {
	        	OfficeElement ele2 = members.next();
	        	ele2.serialize(ele2, serial, ele2.getTagName());
	        }
	        serial.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_Drawing");
			System.err.println(e);
		}
	}
	
	public List<CT_Anchor> anchor = new ArrayList<CT_Anchor>();
	public List<CT_Inline> inline = new ArrayList<CT_Inline>();

}

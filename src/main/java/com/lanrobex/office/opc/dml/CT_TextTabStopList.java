/*
 * Models a list element holding tab stops. isValidateMember accepts only CT_TextTabStop instances,
 * but appendMember adds any element. serialize writes an attribute-less start tag in the DrawingML
 * main namespace, then each member through its own serialize under its own tag name in insertion
 * order, then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 *  List of custom tab stops.
 *
 */
@NotThreadSafe
public class CT_TextTabStopList extends OfficeElement {
	
	private static final long serialVersionUID = -1L;
	

	
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	public void appendMember(OfficeElement item) {
		members.add(item);
	}
	
	public boolean isValidateMember(OfficeElement member) {
		boolean ret=false;
		// isInstance also matches subclasses of CT_TextTabStop and is false for null.
		if (CT_TextTabStop.class.isInstance(member)==true) 
			ret=true;
		return ret;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String elementName){
		try {
			CT_TextTabStopList me=(CT_TextTabStopList)o;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
			
	
			// write the subelements --
			java.util.Iterator it=me.getMembers();
			// An empty list still produces the element, with no children.
			while (it.hasNext()) {
				OfficeElement ooxe=(OfficeElement)it.next();
				ooxe.serialize(ooxe, s, ooxe.getTagName());
			}
			
	
			
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_TextTabStopList");
			System.err.println(e);

		}
		
	}





	    
}
